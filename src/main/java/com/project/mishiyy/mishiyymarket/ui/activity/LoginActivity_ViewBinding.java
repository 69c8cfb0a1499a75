/*
 * Wires the login screen's layout, text fields and three clickable views from an inflated view
 * into the activity's fields. Unbind clears those fields and removes the back listener.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

/**
 * Binds the login screen's views and routes clicks on the back button to iv_back_loginClick.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has another type, so a layout without
    // one of these views fails at bind time.
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_findpassword = Utils.findRequiredViewAsType(source, R.id.tv_findpassword, "field 'tv_findpassword'", TextView.class);
    target.et_login_username = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'et_login_username'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_login, "field 'rl_back_login' and method 'iv_back_loginClick'");
    target.rl_back_login = Utils.castView(view, R.id.rl_back_login, "field 'rl_back_login'", RelativeLayout.class);
    backView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so the close-and-dim
    // handler does not run twice for one burst of taps.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_back_loginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_login = null;
    target.tv_register = null;
    target.tv_findpassword = null;
    target.et_login_username = null;
    target.et_login_password = null;
    target.rl_back_login = null;

    // Removes the click listener so the view no longer calls back into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
