/*
 * Binds four HomeFragment views by id into its fields and routes clicks on the message button to
 * ib_home_messageClick. The button is kept in messageView so that unbind can detach its listener.
 * unbind nulls the fields and throws if called a second time.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View messageView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found once as a View so that the same instance fills the field and receives the debouncing
    // click listener.
    view = Utils.findRequiredView(source, R.id.ib_home_message, "field 'ib_home_message' and method 'ib_home_messageClick'");
    target.ib_home_message = Utils.castView(view, R.id.ib_home_message, "field 'ib_home_message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ib_home_messageClick();
      }
    });
    target.et_home_search = Utils.findRequiredViewAsType(source, R.id.et_home_search, "field 'et_home_search'", EditText.class);
    target.prl_home = Utils.findRequiredViewAsType(source, R.id.prl_home, "field 'prl_home'", PullToRefreshLayout.class);
    target.wb_homefragment = Utils.findRequiredViewAsType(source, R.id.wb_homefragment, "field 'wb_homefragment'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this catches a repeated call before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ib_home_message = null;
    target.et_home_search = null;
    target.prl_home = null;
    target.wb_homefragment = null;

    messageView.setOnClickListener(null);
    messageView = null;

    this.target = null;
  }
}
