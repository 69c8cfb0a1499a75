/*
 * Binds SelectAddressActivity's address list and back area by id and sends debounced clicks on the
 * back area to iv_back_selectaddressClick. The back view is also kept privately so that unbind can
 * remove its listener. unbind then nulls the activity's fields and may be called only once.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> implements Unbinder {
  protected T target;

  private View rlBackSelectaddressView;

  @UiThread
  public SelectAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lv_selectaddress = Utils.findRequiredViewAsType(source, R.id.lv_selectaddress, "field 'lv_selectaddress'", ListView.class);
    View view;
    // Fetched once as a plain View, so the same instance is both stored in the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_back_selectaddress, "field 'rl_back_selectaddress' and method 'iv_back_selectaddressClick'");
    target.rl_back_selectaddress = Utils.castView(view, R.id.rl_back_selectaddress, "field 'rl_back_selectaddress'", RelativeLayout.class);
    rlBackSelectaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_selectaddressClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_selectaddress = null;
    target.rl_back_selectaddress = null;

    rlBackSelectaddressView.setOnClickListener(null);
    rlBackSelectaddressView = null;

    this.target = null;
  }
}
