/*
 * Connects WaitEvaGoodsDetailsActivity to its layout. The constructor looks up the back button,
 * the address, price, order and time text views and the goods list under source, and writes them
 * into the activity's fields. It also attaches click listeners to the back button and the evaluate
 * button. unbind clears those fields and both listeners, then marks the binding spent so a second
 * call throws. The evaluate button has no field in the activity, so only this binding holds it,
 * through goEvaluateView.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;

public class WaitEvaGoodsDetailsActivity_ViewBinding<T extends WaitEvaGoodsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View backGoodsDetailsView;

  /**
   * Holds the evaluate button, which the activity itself never receives.
   */
  private View goEvaluateView;

  @UiThread
  public WaitEvaGoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the id is missing from the layout, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back_waiteva_goodsdetails, "field 'rl_back_waiteva_goodsdetails' and method 'iv_back_waiteva_goodsdetailsClick'");
    target.rl_back_waiteva_goodsdetails = Utils.castView(view, R.id.rl_back_waiteva_goodsdetails, "field 'rl_back_waiteva_goodsdetails'", RelativeLayout.class);
    backGoodsDetailsView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap on back calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back_waiteva_goodsdetailsClick();
      }
    });
    target.tv_waiteva_addr_name = Utils.findRequiredViewAsType(source, R.id.tv_waiteva_addr_name, "field 'tv_waiteva_addr_name'", TextView.class);
    target.tv_waiteva_addr_phone = Utils.findRequiredViewAsType(source, R.id.tv_waiteva_addr_phone, "field 'tv_waiteva_addr_phone'", TextView.class);
    target.tv_waiteva_addr_detail = Utils.findRequiredViewAsType(source, R.id.tv_waiteva_addr_detail, "field 'tv_waiteva_addr_detail'", TextView.class);
    target.rl_waiteva_addr_default = Utils.findRequiredViewAsType(source, R.id.rl_waiteva_addr_default, "field 'rl_waiteva_addr_default'", RelativeLayout.class);
    // The goods list is cast to the project's ExpandListView, so the layout must use that class
    // for this id.
    target.lv_waiteva_details = Utils.findRequiredViewAsType(source, R.id.lv_waiteva_details, "field 'lv_waiteva_details'", ExpandListView.class);
    target.tv_waitevadetail_price = Utils.findRequiredViewAsType(source, R.id.tv_waitevadetail_price, "field 'tv_waitevadetail_price'", TextView.class);
    target.tv_waitevadetail_ship = Utils.findRequiredViewAsType(source, R.id.tv_waitevadetail_ship, "field 'tv_waitevadetail_ship'", TextView.class);
    target.tv_waitevadetail_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_waitevadetail_totalprice, "field 'tv_waitevadetail_totalprice'", TextView.class);
    target.tv_waitevadetail_orderid = Utils.findRequiredViewAsType(source, R.id.tv_waitevadetail_orderid, "field 'tv_waitevadetail_orderid'", TextView.class);
    target.tv_waitevadetail_time = Utils.findRequiredViewAsType(source, R.id.tv_waitevadetail_time, "field 'tv_waitevadetail_time'", TextView.class);
    // Only a method is bound here, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rl_waitevadetails_goeva, "method 'rl_waitevadetails_goevaClick'");
    goEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_waitevadetails_goevaClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_waiteva_goodsdetails = null;
    target.tv_waiteva_addr_name = null;
    target.tv_waiteva_addr_phone = null;
    target.tv_waiteva_addr_detail = null;
    target.rl_waiteva_addr_default = null;
    target.lv_waiteva_details = null;
    target.tv_waitevadetail_price = null;
    target.tv_waitevadetail_ship = null;
    target.tv_waitevadetail_totalprice = null;
    target.tv_waitevadetail_orderid = null;
    target.tv_waitevadetail_time = null;

    // Detaching both listeners removes their references to the activity once the fields are
    // cleared.
    backGoodsDetailsView.setOnClickListener(null);
    backGoodsDetailsView = null;
    goEvaluateView.setOnClickListener(null);
    goEvaluateView = null;

    this.target = null;
  }
}
