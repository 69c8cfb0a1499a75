/*
 * Binds the single text view of EvaSuccessActivity and forwards debounced clicks on it to
 * tv_evasuccessClick. unbind then clears that field, detaches the listener and marks the binding
 * released.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class EvaSuccessActivity_ViewBinding<T extends EvaSuccessActivity> implements Unbinder {
  protected T target;

  private View tvEvasuccessView;

  @UiThread
  public EvaSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a TextView, so the screen fails at
    // bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_evasuccess, "field 'tv_evasuccess' and method 'tv_evasuccessClick'");
    target.tv_evasuccess = Utils.castView(view, R.id.tv_evasuccess, "field 'tv_evasuccess'", TextView.class);
    tvEvasuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_evasuccessClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_evasuccess = null;

    tvEvasuccessView.setOnClickListener(null);
    tvEvasuccessView = null;

    this.target = null;
  }
}
