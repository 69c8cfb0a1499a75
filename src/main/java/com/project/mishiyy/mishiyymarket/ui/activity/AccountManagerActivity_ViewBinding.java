/*
 * Binds the account screen's nine views to fields of AccountManagerActivity and routes clicks on
 * its five rows to the matching click methods. unbind undoes both in one call.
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

public class AccountManagerActivity_ViewBinding<T extends AccountManagerActivity> implements Unbinder {
  protected T target;

  /**
   * The five clickable rows are kept in these fields so unbind can remove their listeners.
   */
  private View backView;

  private View headView;

  private View nameView;

  private View passwordView;

  private View addressView;

  @UiThread
  public AccountManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing. castView then checks
    // that the view is a RelativeLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.rl_back_accountmanager, "field 'rl_back_accountmanager' and method 'iv_back_accountmanagerClick'");
    target.rl_back_accountmanager = Utils.castView(view, R.id.rl_back_accountmanager, "field 'rl_back_accountmanager'", RelativeLayout.class);
    backView = view;
    // The listener is debounced, so rapid repeated taps on the row are filtered before they reach
    // the activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_accountmanagerClick();
      }
    });
    // The head, name, password and address rows go through the same find, cast, store and listen
    // steps as the back row.
    view = Utils.findRequiredView(source, R.id.rl_account_head, "field 'rl_account_head' and method 'rl_account_headClick'");
    target.rl_account_head = Utils.castView(view, R.id.rl_account_head, "field 'rl_account_head'", RelativeLayout.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_account_headClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_name, "field 'rl_account_name' and method 'rl_account_nameClick'");
    target.rl_account_name = Utils.castView(view, R.id.rl_account_name, "field 'rl_account_name'", RelativeLayout.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_account_nameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_password, "field 'rl_account_password' and method 'rl_account_passwordClick'");
    target.rl_account_password = Utils.castView(view, R.id.rl_account_password, "field 'rl_account_password'", RelativeLayout.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_account_passwordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_address, "field 'rl_account_address' and method 'rl_account_addressClick'");
    target.rl_account_address = Utils.castView(view, R.id.rl_account_address, "field 'rl_account_address'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_account_addressClick();
      }
    });
    // Views without click handlers are found and cast in a single findRequiredViewAsType call.
    target.iv_account_head = Utils.findRequiredViewAsType(source, R.id.iv_account_head, "field 'iv_account_head'", ImageView.class);
    target.tv_accountmanager_name = Utils.findRequiredViewAsType(source, R.id.tv_accountmanager_name, "field 'tv_accountmanager_name'", TextView.class);
    target.tv_account_phone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tv_account_phone'", TextView.class);
    target.tv_account_addresscount = Utils.findRequiredViewAsType(source, R.id.tv_account_addresscount, "field 'tv_account_addresscount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are cleared, the activity holds none of the bound views.
    target.rl_back_accountmanager = null;
    target.rl_account_head = null;
    target.rl_account_name = null;
    target.rl_account_password = null;
    target.rl_account_address = null;
    target.iv_account_head = null;
    target.tv_accountmanager_name = null;
    target.tv_account_phone = null;
    target.tv_account_addresscount = null;

    // Removing each listener drops the row's reference to the listener that calls into the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    addressView.setOnClickListener(null);
    addressView = null;

    this.target = null;
  }
}
