/*
 * Connects CreateAddressActivity's seven annotated view fields to the layout and wires four views
 * to their click handlers: back, submit, the default toggle and the area row. The constructor
 * finds each required id, casts it to the field's type and assigns it to the target. The views
 * that carry a click handler are also kept in private fields, so unbind can detach their listeners
 * later. unbind clears the target's fields, detaches and drops the four listener views, and nulls
 * the target. A second call throws.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;

 public class CreateAddressActivity_ViewBinding<T extends CreateAddressActivity> implements Unbinder {
   protected T target;

   /**
    * The four private views mirror the four click bindings. Each one is kept only so unbind can
    * remove its listener.
    */
   private View rlBackView;

   private View rlSuccessView;

   private View ivDefaultView;

   private View llAreaView;

   @UiThread
   public CreateAddressActivity_ViewBinding(final T target, View source) {
     this.target = target;

     View view;
     // A required lookup: if the id is absent from the layout, an error is raised that quotes the
     // field and method named in the string.
     view = Utils.findRequiredView(source, R.id.rl_back_createaddress, "field 'rl_back_createaddress' and method 'iv_back_createaddressClick'");
     target.rl_back_createaddress = Utils.castView(view, R.id.rl_back_createaddress, "field 'rl_back_createaddress'", RelativeLayout.class);
     rlBackView = view;
     // Each listener is debouncing, so a quick double tap on one of these views runs its handler
     // only once.
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
         target.iv_back_createaddressClick();
       }
     });
     view = Utils.findRequiredView(source, R.id.rl_createaddress_success, "field 'rl_createaddress_success' and method 'rl_createaddress_successClick'");
     target.rl_createaddress_success = Utils.castView(view, R.id.rl_createaddress_success, "field 'rl_createaddress_success'", RelativeLayout.class);
     rlSuccessView = view;
     // Submit is wired here even though the activity turns its clickability off and on itself. The
     // form's validity therefore decides whether this listener fires.
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
         target.rl_createaddress_successClick();
       }
     });
     view = Utils.findRequiredView(source, R.id.iv_createaddress_default, "field 'iv_createaddress_default' and method 'iv_createaddress_defaultClick'");
     target.iv_createaddress_default = Utils.castView(view, R.id.iv_createaddress_default, "field 'iv_createaddress_default'", ImageView.class);
     ivDefaultView = view;
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
         target.iv_createaddress_defaultClick();
       }
     });
     // These four views carry no click handler, so they are assigned to fields but not kept for
     // unbind.
     target.tv_createaddress_area = Utils.findRequiredViewAsType(source, R.id.tv_createaddress_area, "field 'tv_createaddress_area'", TextView.class);
     target.et_createaddress_name = Utils.findRequiredViewAsType(source, R.id.et_createaddress_name, "field 'et_createaddress_name'", EditText.class);
     target.et_createaddress_phone = Utils.findRequiredViewAsType(source, R.id.et_createaddress_phone, "field 'et_createaddress_phone'", EditText.class);
     target.et_createaddress_detail = Utils.findRequiredViewAsType(source, R.id.et_createaddress_detail, "field 'et_createaddress_detail'", EditText.class);
     // The area row is bound only for its click, so the target has no field for it, and it is kept
     // solely in llAreaView.
     view = Utils.findRequiredView(source, R.id.ll_createaddress_area, "method 'll_createaddress_areaClick'");
     llAreaView = view;
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
         target.ll_createaddress_areaClick();
       }
     });
   }

   @Override
   @CallSuper
   public void unbind() {
     T target = this.target;
     // A null target means unbind already ran, so calling it again fails instead of doing nothing.
     if (target == null) throw new IllegalStateException("Bindings already cleared.");

     target.rl_back_createaddress = null;
     target.rl_createaddress_success = null;
     target.iv_createaddress_default = null;
     target.tv_createaddress_area = null;
     target.et_createaddress_name = null;
     target.et_createaddress_phone = null;
     target.et_createaddress_detail = null;

     // Listeners are removed before the references are dropped, so no bound view keeps calling
     // into the released activity.
     rlBackView.setOnClickListener(null);
     rlBackView = null;
     rlSuccessView.setOnClickListener(null);
     rlSuccessView = null;
     ivDefaultView.setOnClickListener(null);
     ivDefaultView = null;
     llAreaView.setOnClickListener(null);
     llAreaView = null;

     // Clearing the target last makes any later unbind call fail the check above.
     this.target = null;
   }
 }
