/*
 * Wires the cart fragment's views. The constructor looks each view up by id in source and stores
 * it in the fragment's field. For nine views it also sets a debouncing click listener that calls
 * the matching fragment method, and keeps the view here so unbind can detach that listener. unbind
 * clears the fragment's fields and these references, and may run only once.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;

/**
 * Binds the cart tab's views and routes its clicks to ShopCartFragment's @OnClick methods.
 */
public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these nine fields keeps a clickable view so unbind can remove its listener. Delete,
   * goshop and collect are kept only here, as the fragment has no fields for them.
   */
  private View rlShopcartShareView;

  private View rlShopcartPayView;

  private View shopcartEditView;

  private View shopcartRecentMsgView;

  private View ivShopcartSelectallView;

  private View rlShopcartDeleteView;

  private View rlShopcartGoshopView;

  private View rlShopcartCollectView;

  private View llShopcartNullnetView;


  @UiThread
  public ShopCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The text names the field for that error message.
    target.sv_shopcart = Utils.findRequiredViewAsType(source, R.id.sv_shopcart, "field 'sv_shopcart'", ScrollView.class);
    target.lv_shopcart = Utils.findRequiredViewAsType(source, R.id.lv_shopcart, "field 'lv_shopcart'", ExpandListView.class);
    target.tv_shopcart_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_shopcart_totalprice, "field 'tv_shopcart_totalprice'", TextView.class);
    target.ll_shopcart_empty = Utils.findRequiredViewAsType(source, R.id.ll_shopcart_empty, "field 'll_shopcart_empty'", LinearLayout.class);
    target.ll_shopcart_edit = Utils.findRequiredViewAsType(source, R.id.ll_shopcart_edit, "field 'll_shopcart_edit'", LinearLayout.class);
    // Lookup and cast are split so the same view can both fill the field and take the click
    // listener. The text names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_shopcart_nullnet, "field 'll_shopcart_nullnet' and method 'll_shopcart_nullnetClick'");
    target.ll_shopcart_nullnet = Utils.castView(view, R.id.ll_shopcart_nullnet, "field 'll_shopcart_nullnet'", LinearLayout.class);
    llShopcartNullnetView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored; the fragment method takes no argument.
        target.ll_shopcart_nullnetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcart_edit, "field 'shopcart_edit' and method 'shopcart_editClick'");
    target.shopcart_edit = Utils.castView(view, R.id.shopcart_edit, "field 'shopcart_edit'", TextView.class);
    shopcartEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopcart_editClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcart_recent_msg, "field 'shopcart_recent_msg' and method 'shopcart_recent_msgClick'");
    target.shopcart_recent_msg = Utils.castView(view, R.id.shopcart_recent_msg, "field 'shopcart_recent_msg'", ImageView.class);
    shopcartRecentMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopcart_recent_msgClick();
      }
    });
    // rl_shopcart only gets a field, with no click listener.
    target.rl_shopcart = Utils.findRequiredViewAsType(source, R.id.rl_shopcart, "field 'rl_shopcart'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_shopcart_share, "field 'rl_shopcart_share' and method 'rl_shopcart_shareClick'");
    target.rl_shopcart_share = Utils.castView(view, R.id.rl_shopcart_share, "field 'rl_shopcart_share'", RelativeLayout.class);
    rlShopcartShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_shopcart_shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopcart_selectall, "field 'iv_shopcart_selectall' and method 'iv_shopcart_selectallClick'");
    target.iv_shopcart_selectall = Utils.castView(view, R.id.iv_shopcart_selectall, "field 'iv_shopcart_selectall'", ImageView.class);
    ivShopcartSelectallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_shopcart_selectallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopcart_pay, "field 'rl_shopcart_pay' and method 'rl_shopcart_payClick'");
    target.rl_shopcart_pay = Utils.castView(view, R.id.rl_shopcart_pay, "field 'rl_shopcart_pay'", RelativeLayout.class);
    rlShopcartPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_shopcart_payClick();
      }
    });
    // Delete, goshop and collect use findRequiredView alone since no field receives them, but they
    // still must exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_shopcart_delete, "method 'rl_shopcart_deleteClick'");
    rlShopcartDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_shopcart_deleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopcart_goshop, "method 'rl_shopcart_goshopClick'");
    rlShopcartGoshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_shopcart_goshopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shopcart_collect, "method 'rl_shopcart_collectClick'");
    rlShopcartCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_shopcart_collectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to these views after unbind.
    target.sv_shopcart = null;
    target.lv_shopcart = null;
    target.tv_shopcart_totalprice = null;
    target.ll_shopcart_empty = null;
    target.ll_shopcart_edit = null;
    target.ll_shopcart_nullnet = null;
    target.shopcart_edit = null;
    target.shopcart_recent_msg = null;
    target.rl_shopcart = null;
    target.rl_shopcart_share = null;
    target.iv_shopcart_selectall = null;
    target.rl_shopcart_pay = null;

    // Each listener is removed before its view reference is dropped, because the listener holds
    // the fragment through target.
    rlShopcartShareView.setOnClickListener(null);
    rlShopcartShareView = null;
    rlShopcartPayView.setOnClickListener(null);
    rlShopcartPayView = null;
    shopcartEditView.setOnClickListener(null);
    shopcartEditView = null;
    shopcartRecentMsgView.setOnClickListener(null);
    shopcartRecentMsgView = null;
    ivShopcartSelectallView.setOnClickListener(null);
    ivShopcartSelectallView = null;
    rlShopcartDeleteView.setOnClickListener(null);
    rlShopcartDeleteView = null;
    rlShopcartGoshopView.setOnClickListener(null);
    rlShopcartGoshopView = null;
    rlShopcartCollectView.setOnClickListener(null);
    rlShopcartCollectView = null;
    // nullnet is cleared last though it was bound first; each pair is independent, so the order
    // here does not matter.
    llShopcartNullnetView.setOnClickListener(null);
    llShopcartNullnetView = null;
  }
}
