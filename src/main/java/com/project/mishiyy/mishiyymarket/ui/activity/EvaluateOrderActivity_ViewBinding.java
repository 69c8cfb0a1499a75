/*
 * Binds the back area, upload area and list view of EvaluateOrderActivity, and attaches debounced
 * click listeners to the first two that call iv_back_evaorderClick and rl_evaorder_uploadClick.
 * The two clickable views are also kept here so unbind can detach their listeners after it nulls
 * the activity's fields.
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

public class EvaluateOrderActivity_ViewBinding<T extends EvaluateOrderActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View uploadView;

  @UiThread
  public EvaluateOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_evaorder, "field 'rl_back_evaorder' and method 'iv_back_evaorderClick'");
    target.rl_back_evaorder = Utils.castView(view, R.id.rl_back_evaorder, "field 'rl_back_evaorder'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_evaorderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_evaorder_upload, "field 'rl_evaorder_upload' and method 'rl_evaorder_uploadClick'");
    target.rl_evaorder_upload = Utils.castView(view, R.id.rl_evaorder_upload, "field 'rl_evaorder_upload'", RelativeLayout.class);
    uploadView = view;
    // Each accepted click on the upload area starts another save request, so the debouncing stops
    // a fast double tap from sending two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_evaorder_uploadClick();
      }
    });
    // The list view has no listener, so only the target field refers to it and unbind only nulls
    // that field.
    target.lv_evaorder = Utils.findRequiredViewAsType(source, R.id.lv_evaorder, "field 'lv_evaorder'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_evaorder = null;
    target.rl_evaorder_upload = null;
    target.lv_evaorder = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;

    this.target = null;
  }
}
