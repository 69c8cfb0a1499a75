/*
 * Binds the detail fragment's one WebView field from the inflated layout and clears it on unbind;
 * the lookup is required, so a layout without wb_goodsdetails fails at bind time.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class DetailsFragment_ViewBinding<T extends DetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.wb_goodsdetails = Utils.findRequiredViewAsType(source, R.id.wb_goodsdetails, "field 'wb_goodsdetails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wb_goodsdetails = null;

    this.target = null;
  }
}
