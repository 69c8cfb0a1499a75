/*
 * Binds AfterSaleProcessFragment's empty-state layout and list to views found by id in a source
 * view, throwing with the field name when one is absent or of another type. unbind nulls both
 * fields and drops the target.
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

public class AfterSaleProcessFragment_ViewBinding<T extends AfterSaleProcessFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSaleProcessFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_aftersale_process_null = Utils.findRequiredViewAsType(source, R.id.ll_aftersale_process_null, "field 'll_aftersale_process_null'", LinearLayout.class);
    target.lv_aftersale_process = Utils.findRequiredViewAsType(source, R.id.lv_aftersale_process, "field 'lv_aftersale_process'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_aftersale_process_null = null;
    target.lv_aftersale_process = null;

    this.target = null;
  }
}
