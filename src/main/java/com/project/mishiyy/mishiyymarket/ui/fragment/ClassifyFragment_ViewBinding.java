/*
 * Binds the views of the classify fragment's layout to the target's fields and connects two click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id with
 * required, typed lookups, so a missing id or a view of the wrong class fails at bind time. The
 * search field and the empty-state layout are clickable, so they are also kept in fields of this
 * class. unbind clears every bound field and both listeners, and it may run only once per binding.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;

public class ClassifyFragment_ViewBinding<T extends ClassifyFragment> implements Unbinder {
  protected T target;

  private View searchView;

  private View nullView;

  @UiThread
  public ClassifyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ib_classify_message = Utils.findRequiredViewAsType(source, R.id.ib_classify_message, "field 'ib_classify_message'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_classify_search, "field 'et_classify_search' and method 'et_classify_searchClick'");
    target.et_classify_search = Utils.castView(view, R.id.et_classify_search, "field 'et_classify_search'", EditText.class);
    // Kept in a field so unbind can detach the listener set below; the non-clickable bound views
    // need no such reference.
    searchView = view;
    // ButterKnife's debouncing listener forwards the click to et_classify_searchClick on the
    // target and ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.et_classify_searchClick();
      }
    });
    target.lv_first_classify = Utils.findRequiredViewAsType(source, R.id.lv_first_classify, "field 'lv_first_classify'", ListView.class);
    target.lv_classify_right = Utils.findRequiredViewAsType(source, R.id.lv_classify_right, "field 'lv_classify_right'", ExpandListView.class);
    view = Utils.findRequiredView(source, R.id.ll_classify_null, "field 'll_classify_null' and method 'll_classify_nullClick'");
    target.ll_classify_null = Utils.castView(view, R.id.ll_classify_null, "field 'll_classify_null'", LinearLayout.class);
    nullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_classify_nullClick();
      }
    });
    target.ll_classify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ib_classify_message = null;
    target.et_classify_search = null;
    target.lv_first_classify = null;
    target.lv_classify_right = null;
    target.ll_classify_null = null;
    target.ll_classify = null;

    // The listeners are removed before the view references are dropped, because each anonymous
    // listener holds the target.
    searchView.setOnClickListener(null);
    searchView = null;
    nullView.setOnClickListener(null);
    nullView = null;

    this.target = null;
  }
}
