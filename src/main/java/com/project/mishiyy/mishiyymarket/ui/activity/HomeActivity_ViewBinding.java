/*
 * Wires the home screen's radio group and five tab buttons from an inflated view into the
 * activity's fields. The constructor looks each one up by id and type, and unbind clears the
 * fields again.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.rg_home = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rg_home'", RadioGroup.class);
    target.rb_home1 = Utils.findRequiredViewAsType(source, R.id.rb_home1, "field 'rb_home1'", RadioButton.class);
    target.rb_home2 = Utils.findRequiredViewAsType(source, R.id.rb_home2, "field 'rb_home2'", RadioButton.class);
    target.rb_home3 = Utils.findRequiredViewAsType(source, R.id.rb_home3, "field 'rb_home3'", RadioButton.class);
    target.rb_home4 = Utils.findRequiredViewAsType(source, R.id.rb_home4, "field 'rb_home4'", RadioButton.class);
    target.rb_home5 = Utils.findRequiredViewAsType(source, R.id.rb_home5, "field 'rb_home5'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_home = null;
    target.rb_home1 = null;
    target.rb_home2 = null;
    target.rb_home3 = null;
    target.rb_home4 = null;
    target.rb_home5 = null;
  }
}
