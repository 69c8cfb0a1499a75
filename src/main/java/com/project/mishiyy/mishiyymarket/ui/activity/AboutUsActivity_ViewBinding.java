/*
 * Looks up the two views of AboutUsActivity in the source view and stores them in its fields.
 * Clicks on the back row are routed to iv_back_aboutusClick, and unbind clears all of it.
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

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.rl_back_aboutus, "field 'rl_back_aboutus' and method 'iv_back_aboutusClick'");
    target.rl_back_aboutus = Utils.castView(view, R.id.rl_back_aboutus, "field 'rl_back_aboutus'", RelativeLayout.class);
    backView = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession before they
    // reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_aboutusClick();
      }
    });
    target.wb_aboutus = Utils.findRequiredViewAsType(source, R.id.wb_aboutus, "field 'wb_aboutus'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because the first unbind clears target, a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_aboutus = null;
    target.wb_aboutus = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
