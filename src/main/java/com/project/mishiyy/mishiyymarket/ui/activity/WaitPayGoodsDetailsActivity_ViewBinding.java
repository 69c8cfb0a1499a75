/*
 * Binds the eleven @BindView fields of WaitPayGoodsDetailsActivity to views in source and wires
 * three click targets: back, pay and cancel. Pay and cancel are looked up only to attach
 * listeners, so they have no field on the activity, only a slot here. unbind undoes all of this
 * and may be called once.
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

public class WaitPayGoodsDetailsActivity_ViewBinding<T extends WaitPayGoodsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three keeps one clickable view so unbind can detach its listener: the back view,
   * then the pay view, then the cancel view, as the constructor assigns them.
   */
  private View view2131493184;

  private View view2131493196;

  private View view2131493195;

  @UiThread
  public WaitPayGoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is fetched untyped, cast separately
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back_waitpay_goodsdetails, "field 'rl_back_waitpay_goodsdetails' and method 'iv_back_waitpay_goodsdetailsClick'");
    target.rl_back_waitpay_goodsdetails = Utils.castView(view, R.id.rl_back_waitpay_goodsdetails, "field 'rl_back_waitpay_goodsdetails'", RelativeLayout.class);
    view2131493184 = view;
    // The debouncing listener filters a rapid repeat click before it reaches the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_waitpay_goodsdetailsClick();
      }
    });
    // Each required lookup throws with the given description if the id is missing or the view has
    // another type; the goods list must be an ExpandListView to match the activity field.
    target.tv_waitpay_addr_name = Utils.findRequiredViewAsType(source, R.id.tv_waitpay_addr_name, "field 'tv_waitpay_addr_name'", TextView.class);
    target.tv_waitpay_addr_phone = Utils.findRequiredViewAsType(source, R.id.tv_waitpay_addr_phone, "field 'tv_waitpay_addr_phone'", TextView.class);
    target.tv_waitpay_addr_detail = Utils.findRequiredViewAsType(source, R.id.tv_waitpay_addr_detail, "field 'tv_waitpay_addr_detail'", TextView.class);
    target.rl_waitpay_addr_default = Utils.findRequiredViewAsType(source, R.id.rl_waitpay_addr_default, "field 'rl_waitpay_addr_default'", RelativeLayout.class);
    target.lv_waitpay_goodsdetails = Utils.findRequiredViewAsType(source, R.id.lv_waitpay_goodsdetails, "field 'lv_waitpay_goodsdetails'", ExpandListView.class);
    target.tv_waitpaydetails_ship = Utils.findRequiredViewAsType(source, R.id.tv_waitpaydetails_ship, "field 'tv_waitpaydetails_ship'", TextView.class);
    target.tv_waitpaydetails_price = Utils.findRequiredViewAsType(source, R.id.tv_waitpaydetails_price, "field 'tv_waitpaydetails_price'", TextView.class);
    target.tv_waitpaydetails_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_waitpaydetails_totalprice, "field 'tv_waitpaydetails_totalprice'", TextView.class);
    target.tv_waitpaydetails_orderid = Utils.findRequiredViewAsType(source, R.id.tv_waitpaydetails_orderid, "field 'tv_waitpaydetails_orderid'", TextView.class);
    target.tv_waitpaydetails_time = Utils.findRequiredViewAsType(source, R.id.tv_waitpaydetails_time, "field 'tv_waitpaydetails_time'", TextView.class);
    // The pay view is found only to attach a listener that calls rl_pay_waitpay_detailsClick.
    view = Utils.findRequiredView(source, R.id.rl_pay_waitpay_details, "method 'rl_pay_waitpay_detailsClick'");
    view2131493196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_pay_waitpay_detailsClick();
      }
    });
    // The cancel view follows the same pattern, calling rl_cancel_waitpay_goodsdetailsClick, which
    // opens the confirmation dialog.
    view = Utils.findRequiredView(source, R.id.rl_cancel_waitpay_goodsdetails, "method 'rl_cancel_waitpay_goodsdetailsClick'");
    view2131493195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_cancel_waitpay_goodsdetailsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_waitpay_goodsdetails = null;
    target.tv_waitpay_addr_name = null;
    target.tv_waitpay_addr_phone = null;
    target.tv_waitpay_addr_detail = null;
    target.rl_waitpay_addr_default = null;
    target.lv_waitpay_goodsdetails = null;
    target.tv_waitpaydetails_ship = null;
    target.tv_waitpaydetails_price = null;
    target.tv_waitpaydetails_totalprice = null;
    target.tv_waitpaydetails_orderid = null;
    target.tv_waitpaydetails_time = null;

    // Listeners are removed from the stored views so that they no longer reach target.
    view2131493184.setOnClickListener(null);
    view2131493184 = null;
    view2131493196.setOnClickListener(null);
    view2131493196 = null;
    view2131493195.setOnClickListener(null);
    view2131493195 = null;

    // Dropping target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
