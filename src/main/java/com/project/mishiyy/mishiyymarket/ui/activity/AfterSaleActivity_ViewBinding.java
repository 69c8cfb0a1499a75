/*
 * Binds the after-sale activity's pager, tab layouts, tab labels, underline views and back button,
 * and routes clicks on the two tabs and the back button to its handler methods. unbind reverses
 * both steps: it nulls every bound field, detaches the three click listeners and drops the target.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class AfterSaleActivity_ViewBinding<T extends AfterSaleActivity> implements Unbinder {
  protected T target;

  /**
   * The tab and back views are kept only so unbind can remove the click listeners set on them.
   */
  private View tabCanView;


  private View tabProcessView;


  private View backView;

  @UiThread
  public AfterSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.vp_aftersale = Utils.findRequiredViewAsType(source, R.id.vp_aftersale, "field 'vp_aftersale'", ViewPager.class);
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RelativeLayout. The string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_aftersale_tabcan, "field 'rl_aftersale_tabcan' and method 'rl_aftersale_tabcanClick'");
    target.rl_aftersale_tabcan = Utils.castView(view, R.id.rl_aftersale_tabcan, "field 'rl_aftersale_tabcan'", RelativeLayout.class);
    tabCanView = view;
    // DebouncingOnClickListener passes a click to doClick and ignores further clicks until the
    // main thread re-enables clicking, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_aftersale_tabcanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aftersale_tabprocess, "field 'rl_aftersale_tabprocess' and method 'rl_aftersale_tabprocessClick'");
    target.rl_aftersale_tabprocess = Utils.castView(view, R.id.rl_aftersale_tabprocess, "field 'rl_aftersale_tabprocess'", RelativeLayout.class);
    tabProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_aftersale_tabprocessClick();
      }
    });
    target.tv_aftersale_can = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_can, "field 'tv_aftersale_can'", TextView.class);
    target.tv_aftersale_process = Utils.findRequiredViewAsType(source, R.id.tv_aftersale_process, "field 'tv_aftersale_process'", TextView.class);
    // The underline views need no cast, so they are stored as plain View.
    target.view_aftersale_can = Utils.findRequiredView(source, R.id.view_aftersale_can, "field 'view_aftersale_can'");
    target.view_aftersale_process = Utils.findRequiredView(source, R.id.view_aftersale_process, "field 'view_aftersale_process'");
    view = Utils.findRequiredView(source, R.id.rl_back_aftersale, "field 'rl_back_aftersale' and method 'iv_back_aftersaleClick'");
    target.rl_back_aftersale = Utils.castView(view, R.id.rl_back_aftersale, "field 'rl_back_aftersale'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_aftersaleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_aftersale = null;
    target.rl_aftersale_tabcan = null;
    target.rl_aftersale_tabprocess = null;
    target.tv_aftersale_can = null;
    target.tv_aftersale_process = null;
    target.view_aftersale_can = null;
    target.view_aftersale_process = null;
    target.rl_back_aftersale = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target and would keep it reachable from the view.
    tabCanView.setOnClickListener(null);
    tabCanView = null;
    tabProcessView.setOnClickListener(null);
    tabProcessView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
