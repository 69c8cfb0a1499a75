/*
 * Connects the views of the order-editing screen to fields of an EditOrderActivity and sends
 * clicks on five of them to that activity's handler methods. The constructor looks up each view by
 * id in the source view, casts it and stores it on the target. It also keeps the five clickable
 * views in its own fields so unbind can detach their listeners later. unbind may run only once,
 * and afterwards the target holds no view references.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.HorizontalListView;

public class EditOrderActivity_ViewBinding<T extends EditOrderActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as proof that it has
   * already run.
   */
  protected T target;

  /**
   * These five fields each hold a view that received a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View rlBackView;

  private View addressView;

  private View requestView;

  private View scanGoodsListView;

  private View switchView;

  /**
   * ButterKnife's required-view helpers throw IllegalStateException when an id is missing from
   * source or a view has the wrong type, so a mismatched layout fails here rather than later with
   * a null field.
   */
  @UiThread
  public EditOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_editorder, "field 'rl_back_editorder' and method 'iv_back_editorderClick'");
    target.rl_back_editorder = Utils.castView(view, R.id.rl_back_editorder, "field 'rl_back_editorder'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap calls iv_back_editorderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_editorderClick();
      }
    });
    // The horizontal list gets no click listener, so it is not tracked for unbind.
    target.hlv_editorder = Utils.findRequiredViewAsType(source, R.id.hlv_editorder, "field 'hlv_editorder'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.rl_editorder_address, "field 'rl_editorder_address' and method 'rl_editorder_addressClick'");
    target.rl_editorder_address = Utils.castView(view, R.id.rl_editorder_address, "field 'rl_editorder_address'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_editorder_addressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_editorder_request, "field 'rl_editorder_request' and method 'rl_editorder_requestClick'");
    target.rl_editorder_request = Utils.castView(view, R.id.rl_editorder_request, "field 'rl_editorder_request'", RelativeLayout.class);
    requestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_editorder_requestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_editorder_scangoodslist, "field 'rl_editorder_scangoodslist' and method 'rl_editorder_scangoodslistClick'");
    target.rl_editorder_scangoodslist = Utils.castView(view, R.id.rl_editorder_scangoodslist, "field 'rl_editorder_scangoodslist'", RelativeLayout.class);
    scanGoodsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_editorder_scangoodslistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_editorder, "field 'iv_switch_editorder' and method 'iv_switch_editorderClick'");
    target.iv_switch_editorder = Utils.castView(view, R.id.iv_switch_editorder, "field 'iv_switch_editorder'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_switch_editorderClick();
      }
    });
    // The remaining eight views are bound as display fields only, without listeners.
    target.tv_editorder_name = Utils.findRequiredViewAsType(source, R.id.tv_editorder_name, "field 'tv_editorder_name'", TextView.class);
    target.tv_editorder_phone = Utils.findRequiredViewAsType(source, R.id.tv_editorder_phone, "field 'tv_editorder_phone'", TextView.class);
    target.rl_editorder_addressdefault = Utils.findRequiredViewAsType(source, R.id.rl_editorder_addressdefault, "field 'rl_editorder_addressdefault'", RelativeLayout.class);
    target.tv_editorder_address = Utils.findRequiredViewAsType(source, R.id.tv_editorder_address, "field 'tv_editorder_address'", TextView.class);
    target.tv_editorder_count = Utils.findRequiredViewAsType(source, R.id.tv_editorder_count, "field 'tv_editorder_count'", TextView.class);
    target.tv_editorder_goodsprice = Utils.findRequiredViewAsType(source, R.id.tv_editorder_goodsprice, "field 'tv_editorder_goodsprice'", TextView.class);
    target.tv_editorder_shipprice = Utils.findRequiredViewAsType(source, R.id.tv_editorder_shipprice, "field 'tv_editorder_shipprice'", TextView.class);
    target.tv_editorder_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_editorder_totalprice, "field 'tv_editorder_totalprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which stops the view cleanup from
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_editorder = null;
    target.hlv_editorder = null;
    target.rl_editorder_address = null;
    target.rl_editorder_request = null;
    target.rl_editorder_scangoodslist = null;
    target.iv_switch_editorder = null;
    target.tv_editorder_name = null;
    target.tv_editorder_phone = null;
    target.rl_editorder_addressdefault = null;
    target.tv_editorder_address = null;
    target.tv_editorder_count = null;
    target.tv_editorder_goodsprice = null;
    target.tv_editorder_shipprice = null;
    target.tv_editorder_totalprice = null;

    // Each listener is removed before its view reference is dropped, because once the field is
    // null there is no handle left to detach it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    requestView.setOnClickListener(null);
    requestView = null;
    scanGoodsListView.setOnClickListener(null);
    scanGoodsListView = null;
    switchView.setOnClickListener(null);
    switchView = null;

    // Clearing target last marks the binding as released for the check above.
    this.target = null;
  }
}
