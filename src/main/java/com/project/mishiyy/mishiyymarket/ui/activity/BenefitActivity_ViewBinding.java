/*
 * Binds the benefit activity's back button and list view by id and sends back clicks to
 * iv_back_benefitClick through a debouncing listener. unbind nulls both fields, detaches the
 * listener and drops the target.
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

public class BenefitActivity_ViewBinding<T extends BenefitActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the back button's click listener.
   */
  private View backView;

  @UiThread
  public BenefitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_benefit, "field 'rl_back_benefit' and method 'iv_back_benefitClick'");
    target.rl_back_benefit = Utils.castView(view, R.id.rl_back_benefit, "field 'rl_back_benefit'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // one tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_benefitClick();
      }
    });
    target.lv_benefit = Utils.findRequiredViewAsType(source, R.id.lv_benefit, "field 'lv_benefit'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_benefit = null;
    target.lv_benefit = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
