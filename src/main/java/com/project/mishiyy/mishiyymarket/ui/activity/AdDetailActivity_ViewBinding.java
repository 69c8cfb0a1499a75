/*
 * Binds the single WebView of AdDetailActivity to its field. There are no click handlers, so
 * unbind only clears that field and target.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class AdDetailActivity_ViewBinding<T extends AdDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with this description when the layout lacks the id or the view is not a WebView.
    target.wb_addetail = Utils.findRequiredViewAsType(source, R.id.wb_addetail, "field 'wb_addetail'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wb_addetail = null;

    this.target = null;
  }
}
