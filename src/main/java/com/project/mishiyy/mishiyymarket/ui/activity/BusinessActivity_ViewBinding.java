/*
 * Binds BusinessActivity's three view fields to views found in the source layout, and sends clicks
 * on the back control to rl_back_businessClick. A missing view, or one of the wrong type, makes
 * the lookup throw with a message naming the field. unbind undoes this once: it clears the fields
 * and the click listener, and a second call throws IllegalStateException.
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

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.project.mishiyy.mishiyymarket.R;

public class BusinessActivity_ViewBinding<T extends BusinessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener it attached.
   */
  private View rlBackBusinessView;

  @UiThread
  public BusinessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.wb_business = Utils.findRequiredViewAsType(source, R.id.wb_business, "field 'wb_business'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_back_business, "field 'rl_back_business' and method 'rl_back_businessClick'");
    target.rl_back_business = Utils.castView(view, R.id.rl_back_business, "field 'rl_back_business'", RelativeLayout.class);
    rlBackBusinessView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // back runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_back_businessClick();
      }
    });
    target.number_progress_bar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'number_progress_bar'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wb_business = null;
    target.rl_back_business = null;
    target.number_progress_bar = null;

    rlBackBusinessView.setOnClickListener(null);
    rlBackBusinessView = null;

    this.target = null;
  }
}
