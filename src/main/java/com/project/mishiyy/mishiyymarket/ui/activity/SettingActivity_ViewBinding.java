/*
 * Connects SettingActivity's layout to its fields and click handlers: the constructor looks up
 * each view by id in source, stores it in the matching field of target, and attaches click
 * listeners that call target's methods, and unbind undoes all of it. The constructor must run
 * before any of target's bound fields are used. Unbind may run only once, because it clears target
 * and throws on a second call.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry listeners are kept here so that unbind can still reach them to detach the
   * listeners after target's fields have been nulled.
   */
  private View viewBackSetting;

  private View viewAboutUs;

  private View viewCancelLogin;

  private View viewSettingPush;

  private View viewClearCache;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes the description string if source has no
    // view with this id, so a layout without it stops binding here.
    view = Utils.findRequiredView(source, R.id.rl_back_setting, "field 'rl_back_setting' and method 'iv_back_settingClick'");
    target.rl_back_setting = Utils.castView(view, R.id.rl_back_setting, "field 'rl_back_setting'", RelativeLayout.class);
    viewBackSetting = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread, so one quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_aboutus, "field 'rl_setting_aboutus' and method 'rl_setting_aboutusClick'");
    target.rl_setting_aboutus = Utils.castView(view, R.id.rl_setting_aboutus, "field 'rl_setting_aboutus'", RelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_setting_aboutusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancellogin, "field 'rl_cancellogin' and method 'rl_cancelloginClick'");
    target.rl_cancellogin = Utils.castView(view, R.id.rl_cancellogin, "field 'rl_cancellogin'", RelativeLayout.class);
    viewCancelLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_cancelloginClick();
      }
    });
    // The cache text view is bound as a field only: it gets no listener, so it has no entry among
    // the saved views.
    target.tv_setting_cache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tv_setting_cache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_push, "field 'iv_setting_push' and method 'iv_setting_pushClick'");
    target.iv_setting_push = Utils.castView(view, R.id.iv_setting_push, "field 'iv_setting_push'", ImageView.class);
    viewSettingPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_setting_pushClick();
      }
    });
    // The clear-cache row is the reverse case: it has a click handler but no field on target, so
    // only the saved view holds it.
    view = Utils.findRequiredView(source, R.id.rl_setting_clearcache, "method 'rl_setting_clearcacheClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_setting_clearcacheClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_setting = null;
    target.rl_setting_aboutus = null;
    target.rl_cancellogin = null;
    target.tv_setting_cache = null;
    target.iv_setting_push = null;

    // Listeners are removed because each one holds target, and leaving them would keep the
    // activity reachable through its views.
    viewBackSetting.setOnClickListener(null);
    viewBackSetting = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewCancelLogin.setOnClickListener(null);
    viewCancelLogin = null;
    viewSettingPush.setOnClickListener(null);
    viewSettingPush = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;

    this.target = null;
  }
}
