/*
 * Binds MomClassActivity's WebView, back button and progress bar to the inflated layout and routes
 * back-button clicks to iv_back_momclassClick. Only the back button gets a listener, so only its
 * view is kept in a field for unbind to detach. unbind clears the three target fields, removes
 * that listener and refuses a second call.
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

public class MomClassActivity_ViewBinding<T extends MomClassActivity> implements Unbinder {
  protected T target;

  private View backMomclassView;

  @UiThread
  public MomClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is absent or the view is not a WebView.
    target.wb_momclass = Utils.findRequiredViewAsType(source, R.id.wb_momclass, "field 'wb_momclass'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_momclass, "field 'rl_back_momclass' and method 'iv_back_momclassClick'");
    target.rl_back_momclass = Utils.castView(view, R.id.rl_back_momclass, "field 'rl_back_momclass'", RelativeLayout.class);
    backMomclassView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms, so a double tap
    // finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back_momclassClick();
      }
    });
    target.number_progress_momclass = Utils.findRequiredViewAsType(source, R.id.number_progress_momclass, "field 'number_progress_momclass'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wb_momclass = null;
    target.rl_back_momclass = null;
    target.number_progress_momclass = null;

    // Clearing the listener releases the anonymous class that holds target.
    backMomclassView.setOnClickListener(null);
    backMomclassView = null;

    this.target = null;
  }
}
