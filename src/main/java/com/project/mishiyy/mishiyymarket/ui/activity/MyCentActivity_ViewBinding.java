/*
 * Binds MyCentActivity's transaction list, back button, balance text and pull-to-refresh container
 * from the inflated layout, and routes back-button clicks to iv_back_mycentClick. The back button
 * is found, cast and stored in separate steps so that its view can be kept for detaching the
 * listener in unbind. unbind nulls the four fields, removes that listener and throws if it runs
 * twice.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;

public class MyCentActivity_ViewBinding<T extends MyCentActivity> implements Unbinder {
  protected T target;

  private View backMycentView;

  @UiThread
  public MyCentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_mycent_trans = Utils.findRequiredViewAsType(source, R.id.lv_mycent_trans, "field 'lv_mycent_trans'", ListView.class);
    // The description names both the field and the handler method, so a missing id reports both of
    // its uses.
    view = Utils.findRequiredView(source, R.id.rl_back_mycent, "field 'rl_back_mycent' and method 'iv_back_mycentClick'");
    target.rl_back_mycent = Utils.castView(view, R.id.rl_back_mycent, "field 'rl_back_mycent'", RelativeLayout.class);
    backMycentView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms, so a quick double
    // tap runs the back handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back_mycentClick();
      }
    });
    target.tv_cent = Utils.findRequiredViewAsType(source, R.id.tv_cent, "field 'tv_cent'", TextView.class);
    target.prtl_mycent = Utils.findRequiredViewAsType(source, R.id.prtl_mycent, "field 'prtl_mycent'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_mycent_trans = null;
    target.rl_back_mycent = null;
    target.tv_cent = null;
    target.prtl_mycent = null;

    // Removing the listener releases the anonymous class holding target before the view reference
    // itself is dropped.
    backMycentView.setOnClickListener(null);
    backMycentView = null;

    this.target = null;
  }
}
