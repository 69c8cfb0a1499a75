/*
 * Connects LogisticsDetailsActivity's two annotated views to the inflated layout and routes their
 * clicks to its handler methods. The constructor looks up each view by id, casts it to
 * RelativeLayout and stores it in the target's field. It also keeps its own reference to each view
 * so that unbind can detach the listener later. unbind reverses all of this once and refuses a
 * second call.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class LogisticsDetailsActivity_ViewBinding<T extends LogisticsDetailsActivity> implements Unbinder {
  protected T target;

  private View backLogisticsView;

  private View goodsLogisticsView;

  @UiThread
  public LogisticsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_back_logistics, "field 'rl_back_logistics' and method 'iv_back_logisticsClick'");
    target.rl_back_logistics = Utils.castView(view, R.id.rl_back_logistics, "field 'rl_back_logistics'", RelativeLayout.class);
    backLogisticsView = view;
    // The debouncing listener drops clicks that arrive before it re-arms, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back_logisticsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods_logisticsdetails, "field 'rl_goods_logisticsdetails' and method 'rl_goods_logisticsdetailsClick'");
    target.rl_goods_logisticsdetails = Utils.castView(view, R.id.rl_goods_logisticsdetails, "field 'rl_goods_logisticsdetails'", RelativeLayout.class);
    goodsLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_goods_logisticsdetailsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back_logistics = null;
    target.rl_goods_logisticsdetails = null;

    // Detaching the listeners drops the anonymous classes' hold on target, so they no longer keep
    // the activity reachable.
    backLogisticsView.setOnClickListener(null);
    backLogisticsView = null;
    goodsLogisticsView.setOnClickListener(null);
    goodsLogisticsView = null;

    this.target = null;
  }
}
