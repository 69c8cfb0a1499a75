/*
 * Binds the evaluation fragment's list, pull-to-refresh layout and empty-state text from its
 * layout, and clears those three fields on unbind. Each lookup is required and typed, so a missing
 * id or a view of the wrong class fails during binding rather than later.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;

public class EvaluateFragment_ViewBinding<T extends EvaluateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_goodsdetails_eva = Utils.findRequiredViewAsType(source, R.id.lv_goodsdetails_eva, "field 'lv_goodsdetails_eva'", ListView.class);
    target.ptrl_evaluate = Utils.findRequiredViewAsType(source, R.id.ptrl_evaluate, "field 'ptrl_evaluate'", PullToRefreshLayout.class);
    target.tv_evaluate_null = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_null, "field 'tv_evaluate_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_goodsdetails_eva = null;
    target.ptrl_evaluate = null;
    target.tv_evaluate_null = null;

    this.target = null;
  }
}
