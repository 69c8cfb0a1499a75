/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each bound id in the
 * source view and assigns it to the fragment's fields. For each annotated click method, it
 * installs a DebouncingOnClickListener that calls that method. It keeps its own reference to every
 * view given a listener, so unbind can detach them. unbind clears the fragment's fields, then
 * those references, and then target, which makes a second unbind call throw.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.MarkedImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Fragment receiving the views. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each view that got a click listener is held in one of these fields so unbind can remove it.
   * Other views live only in the target's fields.
   */
  private View mineLoginedView;

  private View collectView;

  private View settingView;

  private View messageView;

  private View loginView;

  private View scanAllView;

  private View callServiceView;

  private View suggestView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout. The
    // quoted text names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.rl_mine_logined, "field 'rl_mine_logined' and method 'rl_mine_loginedClick'");
    // castView fails with the field description if the found view is not a RelativeLayout.
    target.rl_mine_logined = Utils.castView(view, R.id.rl_mine_logined, "field 'rl_mine_logined'", RelativeLayout.class);
    mineLoginedView = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap calls
    // rl_mine_loginedClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_mine_loginedClick();
      }
    });
    // Views without an annotated click method are found and cast in one call. Some of these get
    // listeners later from the fragment's setClickListeners.
    target.tv_mine_goregister = Utils.findRequiredViewAsType(source, R.id.tv_mine_goregister, "field 'tv_mine_goregister'", TextView.class);
    target.fl_mine_login = Utils.findRequiredViewAsType(source, R.id.fl_mine_login, "field 'fl_mine_login'", FrameLayout.class);
    target.ll_mine_wait_takeover = Utils.findRequiredViewAsType(source, R.id.ll_mine_wait_takeover, "field 'll_mine_wait_takeover'", LinearLayout.class);
    target.iv_mine_head = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'iv_mine_head'", ImageView.class);
    target.ll_mine_wait_pay = Utils.findRequiredViewAsType(source, R.id.ll_mine_wait_pay, "field 'll_mine_wait_pay'", LinearLayout.class);
    target.ll_mine_wait_eva = Utils.findRequiredViewAsType(source, R.id.ll_mine_wait_eva, "field 'll_mine_wait_eva'", LinearLayout.class);
    target.ll_mine_nearbystore = Utils.findRequiredViewAsType(source, R.id.ll_mine_nearbystore, "field 'll_mine_nearbystore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_collect, "field 'll_mine_collect' and method 'll_mine_collectClick'");
    target.ll_mine_collect = Utils.castView(view, R.id.ll_mine_collect, "field 'll_mine_collect'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_mine_collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_setting, "field 'll_mine_setting' and method 'll_mine_settingClick'");
    target.ll_mine_setting = Utils.castView(view, R.id.ll_mine_setting, "field 'll_mine_setting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_mine_settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_message, "field 'iv_mine_message' and method 'iv_mine_messageClick'");
    target.iv_mine_message = Utils.castView(view, R.id.iv_mine_message, "field 'iv_mine_message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_mine_messageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_login, "field 'rl_mine_login' and method 'rl_mine_loginClick'");
    target.rl_mine_login = Utils.castView(view, R.id.rl_mine_login, "field 'rl_mine_login'", RelativeLayout.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_mine_loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_scanall, "field 'rl_mine_scanall' and method 'rl_mine_scanallClick'");
    target.rl_mine_scanall = Utils.castView(view, R.id.rl_mine_scanall, "field 'rl_mine_scanall'", RelativeLayout.class);
    scanAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_mine_scanallClick();
      }
    });
    target.tv_mine_username = Utils.findRequiredViewAsType(source, R.id.tv_mine_username, "field 'tv_mine_username'", TextView.class);
    target.miv_waitpay = Utils.findRequiredViewAsType(source, R.id.miv_waitpay, "field 'miv_waitpay'", MarkedImageView.class);
    target.miv_waittakeover = Utils.findRequiredViewAsType(source, R.id.miv_waittakeover, "field 'miv_waittakeover'", MarkedImageView.class);
    target.miv_waiteva = Utils.findRequiredViewAsType(source, R.id.miv_waiteva, "field 'miv_waiteva'", MarkedImageView.class);
    // callservice and suggest have click methods but no fields, so only the listener and the saved
    // view are kept.
    view = Utils.findRequiredView(source, R.id.ll_mine_callservice, "method 'll_mine_callserviceClick'");
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_mine_callserviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_suggest, "method 'rl_mine_suggestClick'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_mine_suggestClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field that the constructor filled, so the fragment holds no views after
    // unbinding.
    target.rl_mine_logined = null;
    target.tv_mine_goregister = null;
    target.fl_mine_login = null;
    target.ll_mine_wait_takeover = null;
    target.iv_mine_head = null;
    target.ll_mine_wait_pay = null;
    target.ll_mine_wait_eva = null;
    target.ll_mine_nearbystore = null;
    target.ll_mine_collect = null;
    target.ll_mine_setting = null;
    target.iv_mine_message = null;
    target.rl_mine_login = null;
    target.rl_mine_scanall = null;
    target.tv_mine_username = null;
    target.miv_waitpay = null;
    target.miv_waittakeover = null;
    target.miv_waiteva = null;

    // Each anonymous listener captures target, so removing them stops views that outlive the
    // binding from keeping the fragment reachable.
    mineLoginedView.setOnClickListener(null);
    mineLoginedView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    scanAllView.setOnClickListener(null);
    scanAllView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;

    // Nulled last, so the check at the top sees the binding as cleared only after all fields and
    // listeners are gone.
    this.target = null;
  }
}
