/*
 * Connects WaitTakeOverGoodsDetailsActivity's annotated fields to views under the given root by
 * id, checking each view's type. It also routes taps on the back button to
 * iv_back_waittakeover_goodsdetailsClick. unbind nulls every bound field, detaches the click
 * listener and drops the target, so views and activity no longer reference each other.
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

public class WaitTakeOverGoodsDetailsActivity_ViewBinding<T extends WaitTakeOverGoodsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's field so unbind can still detach the listener after clearing
   * the fields.
   */
  private View backView;

  @UiThread
  public WaitTakeOverGoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view gets both the field assignment and the
    // click listener. The description names both the field and the method for the error raised if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_back_waittakeover_goodsdetails, "field 'rl_back_waittakeover_goodsdetails' and method 'iv_back_waittakeover_goodsdetailsClick'");
    target.rl_back_waittakeover_goodsdetails = Utils.castView(view, R.id.rl_back_waittakeover_goodsdetails, "field 'rl_back_waittakeover_goodsdetails'", RelativeLayout.class);
    backView = view;
    // The debouncing listener collapses rapid repeated taps, so the back handler is not run
    // several times in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_back_waittakeover_goodsdetailsClick();
      }
    });
    // Checked as ExpandListView, the custom list type the activity declares for this id.
    target.lv_waittakeover_details = Utils.findRequiredViewAsType(source, R.id.lv_waittakeover_details, "field 'lv_waittakeover_details'", ExpandListView.class);
    target.tv_waittakeoverdetails_name = Utils.findRequiredViewAsType(source, R.id.tv_waittakeoverdetails_name, "field 'tv_waittakeoverdetails_name'", TextView.class);
    target.tv_waittakeoverdetails_phone = Utils.findRequiredViewAsType(source, R.id.tv_waittakeoverdetails_phone, "field 'tv_waittakeoverdetails_phone'", TextView.class);
    target.rl_waittakeoverdetails_default = Utils.findRequiredViewAsType(source, R.id.rl_waittakeoverdetails_default, "field 'rl_waittakeoverdetails_default'", RelativeLayout.class);
    target.tv_waittakeoverdetails_address = Utils.findRequiredViewAsType(source, R.id.tv_waittakeoverdetails_address, "field 'tv_waittakeoverdetails_address'", TextView.class);
    target.tv_waittakeoverdetails_price = Utils.findRequiredViewAsType(source, R.id.tv_waittakeoverdetails_price, "field 'tv_waittakeoverdetails_price'", TextView.class);
    target.tv_waittakeoverdetails_ship = Utils.findRequiredViewAsType(source, R.id.tv_waittakeoverdetails_ship, "field 'tv_waittakeoverdetails_ship'", TextView.class);
    target.tv_waittakeoverdetails_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_waittakeoverdetails_totalprice, "field 'tv_waittakeoverdetails_totalprice'", TextView.class);
    target.tv_waittakeoverdetails_orderid = Utils.findRequiredViewAsType(source, R.id.tv_waittakeoverdetails_orderid, "field 'tv_waittakeoverdetails_orderid'", TextView.class);
    target.tv_waittakeoverdetails_time = Utils.findRequiredViewAsType(source, R.id.tv_waittakeoverdetails_time, "field 'tv_waittakeoverdetails_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each bound field lets the views be released even if the activity object outlives
    // them.
    target.rl_back_waittakeover_goodsdetails = null;
    target.lv_waittakeover_details = null;
    target.tv_waittakeoverdetails_name = null;
    target.tv_waittakeoverdetails_phone = null;
    target.rl_waittakeoverdetails_default = null;
    target.tv_waittakeoverdetails_address = null;
    target.tv_waittakeoverdetails_price = null;
    target.tv_waittakeoverdetails_ship = null;
    target.tv_waittakeoverdetails_totalprice = null;
    target.tv_waittakeoverdetails_orderid = null;
    target.tv_waittakeoverdetails_time = null;

    // The listener is removed before backView is dropped, since it captures target and would
    // otherwise keep the activity reachable from the view.
    backView.setOnClickListener(null);
    backView = null;

    // Clearing target last marks these bindings as released, which the check above relies on.
    this.target = null;
  }
}
