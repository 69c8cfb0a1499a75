/*
 * Generated view binding that looks up the success screen's views in a source view, stores the
 * back layout and the price label in the activity's fields, and routes clicks on four views to the
 * activity's handler methods. The constructor does all of the wiring. unbind undoes it by clearing
 * the fields, removing each click listener it attached and dropping the target, and it may run
 * only once.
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

public class PayOrderSuccessActivity_ViewBinding<T extends PayOrderSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * These view references exist only so that unbind can remove the listeners it attached.
   */
  private View rlBackOrdersuccessView;

  private View tvOrdersuccessView;

  private View rlScanorderSuccessView;

  private View rlGohomeOrdersuccessView;

  @UiThread
  public PayOrderSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back layout is both a field and a click source, so one required lookup serves both. A
    // missing id throws, with this description in the message.
    view = Utils.findRequiredView(source, R.id.rl_back_ordersuccess, "field 'rl_back_ordersuccess' and method 'rl_back_ordersuccessClick'");
    target.rl_back_ordersuccess = Utils.castView(view, R.id.rl_back_ordersuccess, "field 'rl_back_ordersuccess'", RelativeLayout.class);
    rlBackOrdersuccessView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // processed, so a double tap within one frame calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back_ordersuccessClick();
      }
    });
    target.tv_paysuccess_price = Utils.findRequiredViewAsType(source, R.id.tv_paysuccess_price, "field 'tv_paysuccess_price'", TextView.class);
    // This text view has a click handler but no field, so it is looked up but never cast.
    view = Utils.findRequiredView(source, R.id.tv_ordersuccess, "method 'tv_ordersuccessClick'");
    tvOrdersuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ordersuccessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scanorder_success, "method 'rl_scanorder_successClick'");
    rlScanorderSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_scanorder_successClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gohome_ordersuccess, "method 'rl_gohome_ordersuccessClick'");
    rlGohomeOrdersuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_gohome_ordersuccessClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_ordersuccess = null;
    target.tv_paysuccess_price = null;

    rlBackOrdersuccessView.setOnClickListener(null);
    rlBackOrdersuccessView = null;
    tvOrdersuccessView.setOnClickListener(null);
    tvOrdersuccessView = null;
    rlScanorderSuccessView.setOnClickListener(null);
    rlScanorderSuccessView = null;
    rlGohomeOrdersuccessView.setOnClickListener(null);
    rlGohomeOrdersuccessView = null;

    this.target = null;
  }
}
