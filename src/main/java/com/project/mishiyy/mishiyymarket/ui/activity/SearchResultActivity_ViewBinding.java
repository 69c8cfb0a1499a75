/*
 * Wires the search result screen's views into a SearchResultActivity and sends clicks on four of
 * them to the activity's handler methods. The constructor looks up each view by id in source,
 * casts it and stores it in the activity's fields. For each clickable view it also keeps the view
 * in a private field, so that unbind can later detach the listener. unbind reverses all of this
 * and may be called only once; afterwards every bound field of the activity is null.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners. The fourth one,
   * the sort control, has no matching activity field.
   */
  private View rlBackSearchresultView;

  private View llSearchresultNullnetView;

  private View rlSortSalesView;

  private View rlSearchresultSortView;

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_search_result = Utils.findRequiredViewAsType(source, R.id.et_search_result, "field 'et_search_result'", EditText.class);
    target.gv_searchresult = Utils.findRequiredViewAsType(source, R.id.gv_searchresult, "field 'gv_searchresult'", GridView.class);
    View view;
    // A view that has both a field and a click handler is fetched once as a plain View and then
    // cast for the field. This way the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_back_searchresult, "field 'rl_back_searchresult' and method 'iv_back_searchresultClick'");
    target.rl_back_searchresult = Utils.castView(view, R.id.rl_back_searchresult, "field 'rl_back_searchresult'", RelativeLayout.class);
    rlBackSearchresultView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // re-enabled it, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back_searchresultClick();
      }
    });
    target.ptrl_searchresult = Utils.findRequiredViewAsType(source, R.id.ptrl_searchresult, "field 'ptrl_searchresult'", PullToRefreshLayout.class);
    target.ll_searchresult_null = Utils.findRequiredViewAsType(source, R.id.ll_searchresult_null, "field 'll_searchresult_null'", LinearLayout.class);
    target.ll_searchresult = Utils.findRequiredViewAsType(source, R.id.ll_searchresult, "field 'll_searchresult'", LinearLayout.class);
    target.iv_searchresult_sort = Utils.findRequiredViewAsType(source, R.id.iv_searchresult_sort, "field 'iv_searchresult_sort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_searchresult_nullnet, "field 'll_searchresult_nullnet' and method 'll_searchresult_nullnetClick'");
    target.ll_searchresult_nullnet = Utils.castView(view, R.id.ll_searchresult_nullnet, "field 'll_searchresult_nullnet'", LinearLayout.class);
    llSearchresultNullnetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_searchresult_nullnetClick();
      }
    });
    target.tv_sort_price = Utils.findRequiredViewAsType(source, R.id.tv_sort_price, "field 'tv_sort_price'", TextView.class);
    target.tv_sort_sales = Utils.findRequiredViewAsType(source, R.id.tv_sort_sales, "field 'tv_sort_sales'", TextView.class);
    target.iv_sort_sales = Utils.findRequiredViewAsType(source, R.id.iv_sort_sales, "field 'iv_sort_sales'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort_sales, "field 'rl_sort_sales' and method 'rl_sort_salesClick'");
    target.rl_sort_sales = Utils.castView(view, R.id.rl_sort_sales, "field 'rl_sort_sales'", RelativeLayout.class);
    rlSortSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_sort_salesClick();
      }
    });
    // This view is bound only for its click, so no target field is assigned, and the description
    // string names just the method.
    view = Utils.findRequiredView(source, R.id.rl_searchresult_sort, "method 'rl_searchresult_sortClick'");
    rlSearchresultSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_searchresult_sortClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search_result = null;
    target.gv_searchresult = null;
    target.rl_back_searchresult = null;
    target.ptrl_searchresult = null;
    target.ll_searchresult_null = null;
    target.ll_searchresult = null;
    target.iv_searchresult_sort = null;
    target.ll_searchresult_nullnet = null;
    target.tv_sort_price = null;
    target.tv_sort_sales = null;
    target.iv_sort_sales = null;
    target.rl_sort_sales = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    rlBackSearchresultView.setOnClickListener(null);
    rlBackSearchresultView = null;
    llSearchresultNullnetView.setOnClickListener(null);
    llSearchresultNullnetView = null;
    rlSortSalesView.setOnClickListener(null);
    rlSortSalesView = null;
    rlSearchresultSortView.setOnClickListener(null);
    rlSearchresultSortView = null;

    // Clearing target last marks this binder as used up.
    this.target = null;
  }
}
