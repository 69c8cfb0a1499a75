/*
 * Binds MessageActivity's list, back button, empty-state layout and pull-to-refresh container from
 * the inflated layout. Each view is found by id and checked against its field's type in a single
 * call. No listeners are attached here, because the activity sets its own in initData. unbind
 * nulls the four fields and throws if it is called again.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with the given description if the id is absent or the view is not of the requested
    // class.
    target.lv_message = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lv_message'", ListView.class);
    target.rl_back_message = Utils.findRequiredViewAsType(source, R.id.rl_back_message, "field 'rl_back_message'", RelativeLayout.class);
    target.ll_message_null = Utils.findRequiredViewAsType(source, R.id.ll_message_null, "field 'll_message_null'", LinearLayout.class);
    target.ptrl_message = Utils.findRequiredViewAsType(source, R.id.ptrl_message, "field 'ptrl_message'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise run on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_message = null;
    target.rl_back_message = null;
    target.ll_message_null = null;
    target.ptrl_message = null;

    this.target = null;
  }
}
