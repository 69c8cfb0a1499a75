/*
 * The constructor fills the activity's two view fields from source and keeps the back view so
 * unbind can detach its listener. unbind then clears the fields and the listener and marks the
 * binding spent.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

/**
 * Binds the WebView and the back button of UserAgreementActivity. A tap on the back button calls
 * iv_back_useragreementClick.
 */
public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  protected T target;

  private View backUserAgreementView;

  @UiThread
  public UserAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the layout lacks the id, and the error names the field.
    target.wb_useragreement = Utils.findRequiredViewAsType(source, R.id.wb_useragreement, "field 'wb_useragreement'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_useragreement, "field 'rl_back_useragreement' and method 'iv_back_useragreementClick'");
    target.rl_back_useragreement = Utils.castView(view, R.id.rl_back_useragreement, "field 'rl_back_useragreement'", RelativeLayout.class);
    backUserAgreementView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back_useragreementClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wb_useragreement = null;
    target.rl_back_useragreement = null;

    // Removing the listener drops its hold on the activity.
    backUserAgreementView.setOnClickListener(null);
    backUserAgreementView = null;

    this.target = null;
  }
}
