/*
 * Binds SettingNameActivity's back row, name field and confirm text by id from source. Clicks on
 * the back row and on the confirm text go to iv_back_settingnameClick and tv_setname_successClick.
 * unbind nulls those fields, detaches both listeners and clears target, and it throws if called
 * twice.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.ClearEditText;

public class SettingNameActivity_ViewBinding<T extends SettingNameActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept separately so that unbind can remove their listeners after
   * target's fields are cleared.
   */
  private View viewBackSettingName;

  private View viewSetNameSuccess;

  @UiThread
  public SettingNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_settingname, "field 'rl_back_settingname' and method 'iv_back_settingnameClick'");
    target.rl_back_settingname = Utils.castView(view, R.id.rl_back_settingname, "field 'rl_back_settingname'", RelativeLayout.class);
    viewBackSettingName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_settingnameClick();
      }
    });
    // The name field needs no click handling, so it is found and cast in one step and is not
    // stored among the listener views.
    target.et_settingname_username = Utils.findRequiredViewAsType(source, R.id.et_settingname_username, "field 'et_settingname_username'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_setname_success, "field 'tv_setname_success' and method 'tv_setname_successClick'");
    target.tv_setname_success = Utils.castView(view, R.id.tv_setname_success, "field 'tv_setname_success'", TextView.class);
    viewSetNameSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_setname_successClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_settingname = null;
    target.et_settingname_username = null;
    target.tv_setname_success = null;

    // Detaching the listeners drops their reference to target, so the views no longer keep the
    // activity reachable.
    viewBackSettingName.setOnClickListener(null);
    viewBackSettingName = null;
    viewSetNameSuccess.setOnClickListener(null);
    viewSetNameSuccess = null;

    this.target = null;
  }
}
