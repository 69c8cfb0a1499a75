/*
 * Binds SearchActivity's views for Butter Knife. The constructor looks up each view by id in
 * source, assigns it to the activity's fields and wires two click targets to the activity's
 * handler methods. unbind reverses all of this once, clearing the fields and detaching the
 * listeners.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.FlowWordLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View searchCancelView;

  private View searchClearView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is absent from the layout or the view has the wrong
    // type; the string names the field in that error.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.flowWordLayout_hotwords = Utils.findRequiredViewAsType(source, R.id.flowlayout_hotwords, "field 'flowWordLayout_hotwords'", FlowWordLayout.class);
    target.flowWordLayout_recentwords = Utils.findRequiredViewAsType(source, R.id.flowlayout_recentwords, "field 'flowWordLayout_recentwords'", FlowWordLayout.class);
    target.rl_search_recent = Utils.findRequiredViewAsType(source, R.id.rl_search_recent, "field 'rl_search_recent'", RelativeLayout.class);
    // One view serves as both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_search_clear, "field 'rl_search_clear' and method 'rl_search_clearClick'");
    target.rl_search_clear = Utils.castView(view, R.id.rl_search_clear, "field 'rl_search_clear'", RelativeLayout.class);
    searchClearView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rl_search_clearClick();
      }
    });
    // The cancel view has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'tv_search_cancelClick'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_search_cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.flowWordLayout_hotwords = null;
    target.flowWordLayout_recentwords = null;
    target.rl_search_recent = null;
    target.rl_search_clear = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    searchClearView.setOnClickListener(null);
    searchClearView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;

    this.target = null;
  }
}
