/*
 * Binds SelectBenefitActivity's back area and its two coupon lists by id, and sends debounced
 * clicks on the back area to rl_back_selectbenefitClick. Only the clickable view is kept
 * privately, so that unbind can detach its listener before clearing the three activity fields and
 * its own target.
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

public class SelectBenefitActivity_ViewBinding<T extends SelectBenefitActivity> implements Unbinder {
  protected T target;

  private View rlBackSelectbenefitView;

  @UiThread
  public SelectBenefitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once as a View, so the field and the listener share one instance. A missing id
    // throws, with the description string in the message.
    view = Utils.findRequiredView(source, R.id.rl_back_selectbenefit, "field 'rl_back_selectbenefit' and method 'rl_back_selectbenefitClick'");
    target.rl_back_selectbenefit = Utils.castView(view, R.id.rl_back_selectbenefit, "field 'rl_back_selectbenefit'", RelativeLayout.class);
    rlBackSelectbenefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back_selectbenefitClick();
      }
    });
    target.lv_selectbenefit_unuseful = Utils.findRequiredViewAsType(source, R.id.lv_selectbenefit_unuseful, "field 'lv_selectbenefit_unuseful'", ListView.class);
    target.lv_selectbenefit_useful = Utils.findRequiredViewAsType(source, R.id.lv_selectbenefit_useful, "field 'lv_selectbenefit_useful'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_selectbenefit = null;
    target.lv_selectbenefit_unuseful = null;
    target.lv_selectbenefit_useful = null;

    rlBackSelectbenefitView.setOnClickListener(null);
    rlBackSelectbenefitView = null;

    this.target = null;
  }
}
