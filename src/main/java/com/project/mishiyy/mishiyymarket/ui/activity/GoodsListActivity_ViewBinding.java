/*
 * Wires GoodsListActivity's three annotated view fields to views found by ID under a source view.
 * Clicks on the back layout reach iv_back_goodslistClick through a debouncing listener, and unbind
 * reverses all of this.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity> implements Unbinder {
  protected T target;

  private View backGoodsListView;

  @UiThread
  public GoodsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has the wrong type; the quoted string
    // only names the field in that error.
    target.lv_goodslist = Utils.findRequiredViewAsType(source, R.id.lv_goodslist, "field 'lv_goodslist'", ExpandListView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_goodslist, "field 'rl_back_goodslist' and method 'iv_back_goodslistClick'");
    target.rl_back_goodslist = Utils.castView(view, R.id.rl_back_goodslist, "field 'rl_back_goodslist'", RelativeLayout.class);
    // The back view is kept here so unbind can detach its click listener after the target's field
    // has been cleared.
    backGoodsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_back_goodslistClick();
      }
    });
    target.tv_goodslist_num = Utils.findRequiredViewAsType(source, R.id.tv_goodslist_num, "field 'tv_goodslist_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here and throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_goodslist = null;
    target.rl_back_goodslist = null;
    target.tv_goodslist_num = null;

    backGoodsListView.setOnClickListener(null);
    backGoodsListView = null;

    this.target = null;
  }
}
