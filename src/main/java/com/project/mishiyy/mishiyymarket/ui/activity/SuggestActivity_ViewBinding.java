/*
 * Binds SuggestActivity's views and clicks: the constructor looks up each id under source, stores
 * the views in the activity's fields and attaches listeners that call the activity's click
 * methods, and unbind reverses this. Each lookup is required, so a layout missing one of the ids
 * fails at bind time instead of leaving a null field.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class SuggestActivity_ViewBinding<T extends SuggestActivity> implements Unbinder {
  protected T target;

  private View backSuggestView;

  private View suggestUploadView;

  @UiThread
  public SuggestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_suggest, "field 'rl_back_suggest' and method 'rl_back_suggestClick'");
    target.rl_back_suggest = Utils.castView(view, R.id.rl_back_suggest, "field 'rl_back_suggest'", RelativeLayout.class);
    backSuggestView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a double tap calls the click method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_back_suggestClick();
      }
    });
    target.et_suggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'et_suggest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_suggest_upload, "field 'rl_suggest_upload' and method 'rl_suggest_uploadClick'");
    target.rl_suggest_upload = Utils.castView(view, R.id.rl_suggest_upload, "field 'rl_suggest_upload'", RelativeLayout.class);
    suggestUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_suggest_uploadClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_suggest = null;
    target.et_suggest = null;
    target.rl_suggest_upload = null;

    // Clearing the listeners drops their references to the activity, along with the cleared
    // fields.
    backSuggestView.setOnClickListener(null);
    backSuggestView = null;
    suggestUploadView.setOnClickListener(null);
    suggestUploadView = null;

    this.target = null;
  }
}
