/*
 * Binds the all-order activity's back button, list, pull-to-refresh layout and empty layout by id,
 * and wires back clicks to iv_back_allorderClick through a debouncing listener. unbind nulls those
 * fields, removes the listener and drops the target, and a second unbind throws.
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

public class AllOrderActivity_ViewBinding<T extends AllOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on the back button.
   */
  private View backView;

  @UiThread
  public AllOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both for the field, after a checked cast, and for the click
    // listener. A missing view or a wrong type throws with this description.
    view = Utils.findRequiredView(source, R.id.rl_back_allorder, "field 'rl_back_allorder' and method 'iv_back_allorderClick'");
    target.rl_back_allorder = Utils.castView(view, R.id.rl_back_allorder, "field 'rl_back_allorder'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_allorderClick();
      }
    });
    target.lv_allorder = Utils.findRequiredViewAsType(source, R.id.lv_allorder, "field 'lv_allorder'", ListView.class);
    target.ptrl_allorder = Utils.findRequiredViewAsType(source, R.id.ptrl_allorder, "field 'ptrl_allorder'", PullToRefreshLayout.class);
    target.ll_allorder_null = Utils.findRequiredViewAsType(source, R.id.ll_allorder_null, "field 'll_allorder_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_allorder = null;
    target.lv_allorder = null;
    target.ptrl_allorder = null;
    target.ll_allorder_null = null;

    // Removing the listener also removes the view's path to target through the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
