/*
 * Binds AfterSaleCanFragment's list and empty-state layout to views found by id in a source view.
 * A lookup throws, naming the field, when a view is absent or of another type. unbind nulls both
 * fields and drops the target, and a second call throws IllegalStateException.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class AfterSaleCanFragment_ViewBinding<T extends AfterSaleCanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSaleCanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_aftersale_can = Utils.findRequiredViewAsType(source, R.id.lv_aftersale_can, "field 'lv_aftersale_can'", ListView.class);
    target.ll_aftersale_can_null = Utils.findRequiredViewAsType(source, R.id.ll_aftersale_can_null, "field 'll_aftersale_can_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_aftersale_can = null;
    target.ll_aftersale_can_null = null;

    this.target = null;
  }
}
