/*
 * Binds SuccessOrderDetailsActivity's address, price, order number, time and goods-list views by
 * id into target's fields. Clicks on the delete and buy-again rows go to
 * rl_ordersuccess_deleteClick and rl_ordersuccess_tobuyClick. unbind nulls the ten fields,
 * detaches the two listeners and clears target. Binding must happen before any of those fields is
 * used, and unbind can run only once.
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

public class SuccessOrderDetailsActivity_ViewBinding<T extends SuccessOrderDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable rows are kept, because they alone carry listeners that unbind must
   * remove.
   */
  private View viewDelete;

  private View viewToBuy;

  @UiThread
  public SuccessOrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description string if the id is absent, so every one of these
    // views has to exist in the layout.
    target.tv_ordersuccess_addr_name = Utils.findRequiredViewAsType(source, R.id.tv_ordersuccess_addr_name, "field 'tv_ordersuccess_addr_name'", TextView.class);
    target.tv_ordersuccess_addr_phone = Utils.findRequiredViewAsType(source, R.id.tv_ordersuccess_addr_phone, "field 'tv_ordersuccess_addr_phone'", TextView.class);
    target.rl_ordersuccess_addr_default = Utils.findRequiredViewAsType(source, R.id.rl_ordersuccess_addr_default, "field 'rl_ordersuccess_addr_default'", RelativeLayout.class);
    target.tv_ordersuccess_addr_detail = Utils.findRequiredViewAsType(source, R.id.tv_ordersuccess_addr_detail, "field 'tv_ordersuccess_addr_detail'", TextView.class);
    // The list is bound as ExpandListView, and binding fails if the layout holds a different view
    // type under this id.
    target.lv_ordersuccess = Utils.findRequiredViewAsType(source, R.id.lv_ordersuccess, "field 'lv_ordersuccess'", ExpandListView.class);
    target.tv_ordersuccess_price = Utils.findRequiredViewAsType(source, R.id.tv_ordersuccess_price, "field 'tv_ordersuccess_price'", TextView.class);
    target.tv_ordersuccess_ship = Utils.findRequiredViewAsType(source, R.id.tv_ordersuccess_ship, "field 'tv_ordersuccess_ship'", TextView.class);
    target.tv_ordersuccess_totalprice = Utils.findRequiredViewAsType(source, R.id.tv_ordersuccess_totalprice, "field 'tv_ordersuccess_totalprice'", TextView.class);
    target.tv_ordersuccess_orderid = Utils.findRequiredViewAsType(source, R.id.tv_ordersuccess_orderid, "field 'tv_ordersuccess_orderid'", TextView.class);
    target.tv_ordersuccess_time = Utils.findRequiredViewAsType(source, R.id.tv_ordersuccess_time, "field 'tv_ordersuccess_time'", TextView.class);
    // The delete and buy rows get click handlers but no fields on target.
    view = Utils.findRequiredView(source, R.id.rl_ordersuccess_delete, "method 'rl_ordersuccess_deleteClick'");
    viewDelete = view;
    // The debouncing listener drops extra taps while one is still pending, which keeps a double
    // tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_ordersuccess_deleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ordersuccess_tobuy, "method 'rl_ordersuccess_tobuyClick'");
    viewToBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_ordersuccess_tobuyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_ordersuccess_addr_name = null;
    target.tv_ordersuccess_addr_phone = null;
    target.rl_ordersuccess_addr_default = null;
    target.tv_ordersuccess_addr_detail = null;
    target.lv_ordersuccess = null;
    target.tv_ordersuccess_price = null;
    target.tv_ordersuccess_ship = null;
    target.tv_ordersuccess_totalprice = null;
    target.tv_ordersuccess_orderid = null;
    target.tv_ordersuccess_time = null;

    // Removing the listeners drops the views' reference to target.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewToBuy.setOnClickListener(null);
    viewToBuy = null;

    this.target = null;
  }
}
