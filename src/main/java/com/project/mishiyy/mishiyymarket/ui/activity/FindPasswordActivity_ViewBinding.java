/*
 * Connects FindPasswordActivity's eight view fields to the views under a given root. The
 * constructor looks each id up in source and assigns the result to the matching field, and unbind
 * sets them all back to null. Utils.findRequiredViewAsType throws when a view is missing or has
 * the wrong type, and names the field using its description string.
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
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order, so a failing id aborts construction while the fields before it stay
    // assigned.
    target.et_findpassword_code = Utils.findRequiredViewAsType(source, R.id.et_findpassword_code, "field 'et_findpassword_code'", EditText.class);
    target.rl_findpassword_getcode = Utils.findRequiredViewAsType(source, R.id.rl_findpassword_getcode, "field 'rl_findpassword_getcode'", RelativeLayout.class);
    target.tv_findpassword_codetime = Utils.findRequiredViewAsType(source, R.id.tv_findpassword_codetime, "field 'tv_findpassword_codetime'", TextView.class);
    target.rl_back_findpassword = Utils.findRequiredViewAsType(source, R.id.rl_back_findpassword, "field 'rl_back_findpassword'", RelativeLayout.class);
    target.rl_findpassword_next = Utils.findRequiredViewAsType(source, R.id.rl_findpassword_next, "field 'rl_findpassword_next'", RelativeLayout.class);
    target.et_findpassword_username = Utils.findRequiredViewAsType(source, R.id.et_findpassword_username, "field 'et_findpassword_username'", EditText.class);
    target.et_findpassword_password = Utils.findRequiredViewAsType(source, R.id.et_findpassword_password, "field 'et_findpassword_password'", EditText.class);
    target.fl_eye_findpassword = Utils.findRequiredViewAsType(source, R.id.fl_eye_findpassword, "field 'fl_eye_findpassword'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_findpassword_code = null;
    target.rl_findpassword_getcode = null;
    target.tv_findpassword_codetime = null;
    target.rl_back_findpassword = null;
    target.rl_findpassword_next = null;
    target.et_findpassword_username = null;
    target.et_findpassword_password = null;
    target.fl_eye_findpassword = null;

    // Clearing target drops the reference to the activity and marks this binding as already
    // cleared.
    this.target = null;
  }
}
