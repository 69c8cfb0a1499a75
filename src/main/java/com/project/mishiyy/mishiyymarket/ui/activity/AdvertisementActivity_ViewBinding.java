/*
 * Copies three views of an AdvertisementActivity, a FrameLayout and two TextViews, from the source
 * view into its fields, and clears them again on unbind. Each lookup is by id and throws, with a
 * message naming the field, if the view is absent or has another type.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class AdvertisementActivity_ViewBinding<T extends AdvertisementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertisementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fl_advertise = Utils.findRequiredViewAsType(source, R.id.fl_advertise, "field 'fl_advertise'", FrameLayout.class);
    target.tv_advertise_timer = Utils.findRequiredViewAsType(source, R.id.tv_advertise_timer, "field 'tv_advertise_timer'", TextView.class);
    target.tv_passadver = Utils.findRequiredViewAsType(source, R.id.tv_passadver, "field 'tv_passadver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once. A second call finds target already null and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_advertise = null;
    target.tv_advertise_timer = null;
    target.tv_passadver = null;

    this.target = null;
  }
}
