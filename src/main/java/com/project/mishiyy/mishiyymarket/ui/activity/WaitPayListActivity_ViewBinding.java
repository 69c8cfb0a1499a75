/*
 * Connects WaitPayListActivity's annotated fields to the views under the given root, and sends
 * back-button taps to iv_back_waitpay_listClick through a debouncing listener. unbind later
 * reverses every assignment.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;

public class WaitPayListActivity_ViewBinding<T extends WaitPayListActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the click listener it attached.
   */
  private View backView;

  @UiThread
  public WaitPayListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown if the view is missing or has the wrong
    // type.
    target.lv_waitpay_list = Utils.findRequiredViewAsType(source, R.id.lv_waitpay_list, "field 'lv_waitpay_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_waitpay_list, "field 'rl_back_waitpay_list' and method 'iv_back_waitpay_listClick'");
    target.rl_back_waitpay_list = Utils.castView(view, R.id.rl_back_waitpay_list, "field 'rl_back_waitpay_list'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_back_waitpay_listClick();
      }
    });
    target.ptrl_waitpay = Utils.findRequiredViewAsType(source, R.id.ptrl_waitpay, "field 'ptrl_waitpay'", PullToRefreshLayout.class);
    target.ll_waitpay_null = Utils.findRequiredViewAsType(source, R.id.ll_waitpay_null, "field 'll_waitpay_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_waitpay_list = null;
    target.rl_back_waitpay_list = null;
    target.ptrl_waitpay = null;
    target.ll_waitpay_null = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
