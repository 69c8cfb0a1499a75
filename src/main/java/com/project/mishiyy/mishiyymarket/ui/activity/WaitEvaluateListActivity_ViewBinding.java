/*
 * Connects the four @BindView fields of WaitEvaluateListActivity to views inside source, and sends
 * clicks on the back view to iv_back_waiteva_listClick. The constructor fills the fields; unbind
 * clears them and the click listener, and may run only once per binding.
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

public class WaitEvaluateListActivity_ViewBinding<T extends WaitEvaluateListActivity> implements Unbinder {
  protected T target;

  private View view2131493179;

  @UiThread
  public WaitEvaluateListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception carrying the given description if the layout lacks
    // the id or the view has another type.
    target.lv_waitevaluate_list = Utils.findRequiredViewAsType(source, R.id.lv_waitevaluate_list, "field 'lv_waitevaluate_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_waiteva_list, "field 'rl_back_waiteva_list' and method 'iv_back_waiteva_listClick'");
    target.rl_back_waiteva_list = Utils.castView(view, R.id.rl_back_waiteva_list, "field 'rl_back_waiteva_list'", RelativeLayout.class);
    // The clickable view is kept so that unbind can detach its listener.
    view2131493179 = view;
    // The debouncing listener filters a rapid second click, so the back handler does not run twice
    // for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_waiteva_listClick();
      }
    });
    target.ll_waiteva_null = Utils.findRequiredViewAsType(source, R.id.ll_waiteva_null, "field 'll_waiteva_null'", LinearLayout.class);
    target.ptrl_waiteva = Utils.findRequiredViewAsType(source, R.id.ptrl_waiteva, "field 'ptrl_waiteva'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_waitevaluate_list = null;
    target.rl_back_waiteva_list = null;
    target.ll_waiteva_null = null;
    target.ptrl_waiteva = null;

    view2131493179.setOnClickListener(null);
    view2131493179 = null;

    this.target = null;
  }
}
