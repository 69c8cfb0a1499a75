/*
 * Binds eight view fields of ChangePasswordActivity from the source layout and attaches click
 * handlers to five of them: back, get code, countdown text, eye toggle and Next. A failed lookup
 * throws with a message naming the field and, where a click method is bound, that method too. The
 * five clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind clears all eight bound fields, removes the listeners, drops the target and throws
 * IllegalStateException if called a second time.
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

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * One saved view for each bound click handler; only unbind uses them.
   */
  private View rlBackView;

  private View rlGetCodeView;

  private View tvCodeTimeView;

  private View flEyeView;

  private View rlNextView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The variable is reused for each clickable view: the view is found as a plain View, cast to
    // the field's type, saved and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_changepassword, "field 'rl_back_changepassword' and method 'iv_back_changepasswordClick'");
    target.rl_back_changepassword = Utils.castView(view, R.id.rl_back_changepassword, "field 'rl_back_changepassword'", RelativeLayout.class);
    rlBackView = view;
    // A debounced listener ignores a click that follows another too quickly, so a double tap on
    // back runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_changepasswordClick();
      }
    });
    // Views without a click method are looked up and type-checked in one call.
    target.tv_changepassword_username = Utils.findRequiredViewAsType(source, R.id.tv_changepassword_username, "field 'tv_changepassword_username'", TextView.class);
    target.et_changepassword_code = Utils.findRequiredViewAsType(source, R.id.et_changepassword_code, "field 'et_changepassword_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_changepassword_getcode, "field 'rl_changepassword_getcode' and method 'rl_changepassword_getcodeClick'");
    target.rl_changepassword_getcode = Utils.castView(view, R.id.rl_changepassword_getcode, "field 'rl_changepassword_getcode'", RelativeLayout.class);
    rlGetCodeView = view;
    // Each get-code tap starts a new countdown and sends an SMS request, and debouncing keeps a
    // double tap from doing this twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_changepassword_getcodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changepassword_codetime, "field 'tv_changepassword_codetime' and method 'tv_changepassword_codetimeClick'");
    target.tv_changepassword_codetime = Utils.castView(view, R.id.tv_changepassword_codetime, "field 'tv_changepassword_codetime'", TextView.class);
    tvCodeTimeView = view;
    // Tapping the countdown text runs the same steps as the get-code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_changepassword_codetimeClick();
      }
    });
    target.et_changepassword_password = Utils.findRequiredViewAsType(source, R.id.et_changepassword_password, "field 'et_changepassword_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_eye_changepassword, "field 'fl_eye_changepassword' and method 'fl_eye_changepasswordClick'");
    target.fl_eye_changepassword = Utils.castView(view, R.id.fl_eye_changepassword, "field 'fl_eye_changepassword'", FrameLayout.class);
    flEyeView = view;
    // Each debounced tap flips the password visibility once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fl_eye_changepasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changepassword_next, "field 'rl_changepassword_next' and method 'rl_changepassword_nextClick'");
    target.rl_changepassword_next = Utils.castView(view, R.id.rl_changepassword_next, "field 'rl_changepassword_next'", RelativeLayout.class);
    rlNextView = view;
    // The activity turns this view on and off with setClickable as the inputs change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_changepassword_nextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_changepassword = null;
    target.tv_changepassword_username = null;
    target.et_changepassword_code = null;
    target.rl_changepassword_getcode = null;
    target.tv_changepassword_codetime = null;
    target.et_changepassword_password = null;
    target.fl_eye_changepassword = null;
    target.rl_changepassword_next = null;

    // The listeners are removed through the saved views, because the target's fields were cleared
    // above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlGetCodeView.setOnClickListener(null);
    rlGetCodeView = null;
    tvCodeTimeView.setOnClickListener(null);
    tvCodeTimeView = null;
    flEyeView.setOnClickListener(null);
    flEyeView = null;
    rlNextView.setOnClickListener(null);
    rlNextView = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
