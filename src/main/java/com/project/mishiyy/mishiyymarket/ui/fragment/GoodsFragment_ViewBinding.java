/*
 * Binds a GoodsFragment's views and click handlers to the views of an inflated layout, and later
 * releases them. The constructor looks up each required view by id in source and stores it in a
 * field of target. Three of the views also get a debouncing click listener that forwards to a
 * method of target. Those three views are kept in private fields so that unbind can detach their
 * listeners. The constructor must run before unbind, and unbind works only once.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Set in the constructor only so that unbind can reach this view and remove its click listener.
   */
  private View scanAllEvaView;

  private View typeView;

  private View propertyView;

  /**
   * Each findRequired call throws if source has no view with that id, and the typed forms also
   * throw if the view has another class. A layout missing any of these ids therefore fails here
   * rather than leaving a null field.
   */
  @UiThread
  public GoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_goods_mainpic = Utils.findRequiredViewAsType(source, R.id.ll_goods_mainpic, "field 'll_goods_mainpic'", LinearLayout.class);
    target.lv_goodsdetails_goods_eva = Utils.findRequiredViewAsType(source, R.id.lv_goodsdetails_goods_eva, "field 'lv_goodsdetails_goods_eva'", ExpandListView.class);
    // This view both fills a field and takes a click handler, so it is found once as a plain View.
    // It is then cast for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_goodsdetails_scanalleva, "field 'rl_goodsdetails_scanalleva' and method 'rl_goodsdetails_scanallevaClick'");
    target.rl_goodsdetails_scanalleva = Utils.castView(view, R.id.rl_goodsdetails_scanalleva, "field 'rl_goodsdetails_scanalleva'", RelativeLayout.class);
    scanAllEvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_goodsdetails_scanallevaClick();
      }
    });
    target.vp_goodsdetails = Utils.findRequiredViewAsType(source, R.id.vp_goodsdetails, "field 'vp_goodsdetails'", ViewPager.class);
    target.tv_goodsdetails_title = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_title, "field 'tv_goodsdetails_title'", TextView.class);
    target.tv_goodsdetails_nowprice = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_nowprice, "field 'tv_goodsdetails_nowprice'", TextView.class);
    target.tv_goodsdetails_agoprice = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_agoprice, "field 'tv_goodsdetails_agoprice'", TextView.class);
    target.tv_goodsdetails_num = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_num, "field 'tv_goodsdetails_num'", TextView.class);
    target.tv_goodsdetails_evanum = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_evanum, "field 'tv_goodsdetails_evanum'", TextView.class);
    target.sv_goods = Utils.findRequiredViewAsType(source, R.id.sv_goods, "field 'sv_goods'", ScrollView.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.tv_goodsdetails_selecttype = Utils.findRequiredViewAsType(source, R.id.tv_goodsdetails_selecttype, "field 'tv_goodsdetails_selecttype'", TextView.class);
    // The type row, and the property row below, have a click handler but no field on target, so
    // these views are held only by this class.
    view = Utils.findRequiredView(source, R.id.rl_goodsdetails_type, "method 'rl_goodsdetails_typeClick'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_goodsdetails_typeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goodsdetails_property, "method 'rl_goodsdetails_propertyClick'");
    propertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_goodsdetails_propertyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here before touching the
    // now-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_goods_mainpic = null;
    target.lv_goodsdetails_goods_eva = null;
    target.rl_goodsdetails_scanalleva = null;
    target.vp_goodsdetails = null;
    target.tv_goodsdetails_title = null;
    target.tv_goodsdetails_nowprice = null;
    target.tv_goodsdetails_agoprice = null;
    target.tv_goodsdetails_num = null;
    target.tv_goodsdetails_evanum = null;
    target.sv_goods = null;
    target.ll_goods = null;
    target.tv_goodsdetails_selecttype = null;

    // Each anonymous listener captures target, so removing the listeners drops those references
    // from the views.
    scanAllEvaView.setOnClickListener(null);
    scanAllEvaView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    propertyView.setOnClickListener(null);
    propertyView = null;

    // Clearing target last is what the check at the top relies on to detect a repeated unbind.
    this.target = null;
  }
}
