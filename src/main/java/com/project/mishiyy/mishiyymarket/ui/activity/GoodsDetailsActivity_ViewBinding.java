/*
 * Connects GoodsDetailsActivity's layout views to its fields and routes taps to its handler
 * methods, following ButterKnife's @BindView and @OnClick convention. The constructor looks up
 * every id in the source view, failing if a required view is missing or of the wrong type. It
 * keeps each view that gets a click listener and attaches a DebouncingOnClickListener that calls
 * the matching activity method. unbind reverses this by nulling each bound field on the target,
 * detaching the eight listeners and dropping the target, and a second call throws.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

/**
 * T is bounded by GoodsDetailsActivity so the binding can write that activity's package-private
 * view fields and call its package-private click methods.
 */
public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Each of the eight private view fields holds a view that received a click listener; they are
   * kept only so unbind can detach those listeners.
   */
  private View backView;

  private View shopcartView;

  private View shareView;

  private View goodsTabView;

  private View detailsTabView;

  private View evaluateTabView;

  private View collectView;

  private View addShopcartView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back_goodsdetails, "field 'rl_back_goodsdetails' and method 'iv_back_goodsdetailsClick'");
    // castView checks that the found view is a RelativeLayout before assigning it to the field.
    target.rl_back_goodsdetails = Utils.castView(view, R.id.rl_back_goodsdetails, "field 'rl_back_goodsdetails'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener filters repeat taps that arrive in quick succession, so a fast
    // double tap runs iv_back_goodsdetailsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_back_goodsdetailsClick();
      }
    });
    // This layout is bound as a field only and gets no listener; the collect tap is handled on
    // ll_goodsdetails_collect instead.
    target.rl_goodsdetails_collect = Utils.findRequiredViewAsType(source, R.id.rl_goodsdetails_collect, "field 'rl_goodsdetails_collect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_goodsdetails_shopcart, "field 'rl_goodsdetails_shopcart' and method 'rl_goodsdetails_shopcartClick'");
    target.rl_goodsdetails_shopcart = Utils.castView(view, R.id.rl_goodsdetails_shopcart, "field 'rl_goodsdetails_shopcart'", RelativeLayout.class);
    shopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_goodsdetails_shopcartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goodsdetails_share, "field 'iv_goodsdetails_share' and method 'iv_goodsdetails_shareClick'");
    target.iv_goodsdetails_share = Utils.castView(view, R.id.iv_goodsdetails_share, "field 'iv_goodsdetails_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_goodsdetails_shareClick();
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need no click
    // listener.
    target.vp_goodsdetails_content = Utils.findRequiredViewAsType(source, R.id.vp_goodsdetails_content, "field 'vp_goodsdetails_content'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_goodsdetails_goods, "field 'rl_goodsdetails_goods' and method 'rl_goodsdetails_goodsClick'");
    target.rl_goodsdetails_goods = Utils.castView(view, R.id.rl_goodsdetails_goods, "field 'rl_goodsdetails_goods'", RelativeLayout.class);
    goodsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_goodsdetails_goodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goodsdetails_details, "field 'rl_goodsdetails_details' and method 'rl_goodsdetails_detailsClick'");
    target.rl_goodsdetails_details = Utils.castView(view, R.id.rl_goodsdetails_details, "field 'rl_goodsdetails_details'", RelativeLayout.class);
    detailsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_goodsdetails_detailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goodsdetails_evaluate, "field 'rl_goodsdetails_evaluate' and method 'rl_goodsdetails_evaluateClick'");
    target.rl_goodsdetails_evaluate = Utils.castView(view, R.id.rl_goodsdetails_evaluate, "field 'rl_goodsdetails_evaluate'", RelativeLayout.class);
    evaluateTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_goodsdetails_evaluateClick();
      }
    });
    target.tv_goodsdetails_goods = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_goods, "field 'tv_goodsdetails_goods'", TextView.class);
    target.tv_goodsdetails_details = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_details, "field 'tv_goodsdetails_details'", TextView.class);
    target.tv_goodsdetails_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_evaluate, "field 'tv_goodsdetails_evaluate'", TextView.class);
    // The three underline views are bound as plain View, so no type check is needed.
    target.view_goodsdetails_goods = Utils.findRequiredView(source, R.id.view_goodsdetails_goods, "field 'view_goodsdetails_goods'");
    target.view_goodsdetails_details = Utils.findRequiredView(source, R.id.view_goodsdetails_details, "field 'view_goodsdetails_details'");
    target.view_goodsdetails_evaluate = Utils.findRequiredView(source, R.id.view_goodsdetails_evaluate, "field 'view_goodsdetails_evaluate'");
    view = Utils.findRequiredView(source, R.id.ll_goodsdetails_collect, "field 'll_goodsdetails_collect' and method 'll_goodsdetails_collectClick'");
    target.ll_goodsdetails_collect = Utils.castView(view, R.id.ll_goodsdetails_collect, "field 'll_goodsdetails_collect'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_goodsdetails_collectClick();
      }
    });
    target.iv_goodsdetails_collect = Utils.findRequiredViewAsType(source, R.id.iv_goodsdetails_collect, "field 'iv_goodsdetails_collect'", ImageView.class);
    // The activity has no field for this view, so it is looked up only to attach the add-to-cart
    // click, and its description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_goodsdetails_addshopcart, "method 'rl_goodsdetails_addshopcartClick'");
    addShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_goodsdetails_addshopcartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means any later use of them in the activity fails, instead of reaching
    // views that are no longer current.
    target.rl_back_goodsdetails = null;
    target.rl_goodsdetails_collect = null;
    target.rl_goodsdetails_shopcart = null;
    target.iv_goodsdetails_share = null;
    target.vp_goodsdetails_content = null;
    target.rl_goodsdetails_goods = null;
    target.rl_goodsdetails_details = null;
    target.rl_goodsdetails_evaluate = null;
    target.tv_goodsdetails_goods = null;
    target.tv_goodsdetails_details = null;
    target.tv_goodsdetails_evaluate = null;
    target.view_goodsdetails_goods = null;
    target.view_goodsdetails_details = null;
    target.view_goodsdetails_evaluate = null;
    target.ll_goodsdetails_collect = null;
    target.iv_goodsdetails_collect = null;

    // Listeners are detached before the view references are dropped, so these views no longer hold
    // click callbacks that reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    shopcartView.setOnClickListener(null);
    shopcartView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    goodsTabView.setOnClickListener(null);
    goodsTabView = null;
    detailsTabView.setOnClickListener(null);
    detailsTabView = null;
    evaluateTabView.setOnClickListener(null);
    evaluateTabView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    addShopcartView.setOnClickListener(null);
    addShopcartView = null;

    // Clearing target is the final step, and the null check at the top of unbind uses it to detect
    // a repeated call.
    this.target = null;
  }
}
