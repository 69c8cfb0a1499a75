/*
 * Binds GuideActivity's enter button, dot container and ViewPager by ID under a source view, and
 * sends debounced clicks on the enter button to iv_guideClick. unbind nulls those fields and
 * detaches the listener.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View guideEnterView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing ID or wrong view type throws here; the string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'iv_guide_enter' and method 'iv_guideClick'");
    target.iv_guide_enter = Utils.castView(view, R.id.iv_guide, "field 'iv_guide_enter'", ImageView.class);
    // Kept so unbind can remove the click listener after the target's field is cleared.
    guideEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_guideClick();
      }
    });
    target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager_guide, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_guide_enter = null;
    target.ll_guide = null;
    target.vp = null;

    guideEnterView.setOnClickListener(null);
    guideEnterView = null;

    this.target = null;
  }
}
