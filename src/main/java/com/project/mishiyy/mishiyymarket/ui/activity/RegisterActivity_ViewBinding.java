/*
 * Generated view binding for the registration screen. The constructor finds eight required views
 * in the source view and casts each one into the activity's matching field, then attaches a
 * debounced click listener that calls tv_register_agreementClick on the agreement link. Only that
 * link is wired here; the activity attaches its other listeners itself. unbind clears all eight
 * fields, removes the link's listener and drops the target, and it may run only once.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the agreement link's listener.
   */
  private View tvRegisterAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // expected class, and names the field in the message.
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    target.rl_register_getcode = Utils.findRequiredViewAsType(source, R.id.rl_register_getcode, "field 'rl_register_getcode'", RelativeLayout.class);
    target.tv_register_codetime = Utils.findRequiredViewAsType(source, R.id.tv_register_codetime, "field 'tv_register_codetime'", TextView.class);
    target.rl_back_register = Utils.findRequiredViewAsType(source, R.id.rl_back_register, "field 'rl_back_register'", RelativeLayout.class);
    target.rl_register_next = Utils.findRequiredViewAsType(source, R.id.rl_register_next, "field 'rl_register_next'", RelativeLayout.class);
    target.et_register_username = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'et_register_username'", EditText.class);
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
    target.fl_eye = Utils.findRequiredViewAsType(source, R.id.fl_eye, "field 'fl_eye'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'tv_register_agreementClick'");
    tvRegisterAgreementView = view;
    // Debouncing drops a repeat tap that arrives before the previous click has been processed, so
    // one fast double tap opens the agreement screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_register_agreementClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_register_code = null;
    target.rl_register_getcode = null;
    target.tv_register_codetime = null;
    target.rl_back_register = null;
    target.rl_register_next = null;
    target.et_register_username = null;
    target.et_register_password = null;
    target.fl_eye = null;

    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;

    this.target = null;
  }
}
