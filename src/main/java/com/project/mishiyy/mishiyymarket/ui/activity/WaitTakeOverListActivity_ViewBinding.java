/*
 * Connects WaitTakeOverListActivity's four view fields to views found by id in a source view, and
 * sends clicks on the back layout to iv_back_waittakeover_listClick. The constructor fills the
 * fields. unbind nulls them, detaches the click listener and drops the target, and it works once
 * only.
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

public class WaitTakeOverListActivity_ViewBinding<T extends WaitTakeOverListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backView;

  @UiThread
  public WaitTakeOverListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent or the
    // view has another type.
    target.lv_waittakeover_list = Utils.findRequiredViewAsType(source, R.id.lv_waittakeover_list, "field 'lv_waittakeover_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_waittakeover_list, "field 'rl_back_waittakeover_list' and method 'iv_back_waittakeover_listClick'");
    target.rl_back_waittakeover_list = Utils.castView(view, R.id.rl_back_waittakeover_list, "field 'rl_back_waittakeover_list'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap calls the back handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_waittakeover_listClick();
      }
    });
    target.ptrl_waittakeover = Utils.findRequiredViewAsType(source, R.id.ptrl_waittakeover, "field 'ptrl_waittakeover'", PullToRefreshLayout.class);
    target.ll_waittakeover_null = Utils.findRequiredViewAsType(source, R.id.ll_waittakeover_null, "field 'll_waittakeover_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_waittakeover_list = null;
    target.rl_back_waittakeover_list = null;
    target.ptrl_waittakeover = null;
    target.ll_waittakeover_null = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
