/*
 * Connects CollectActivity's four annotated view fields to views in its layout, and routes
 * back-button clicks to iv_back_collectClick. The constructor looks up each id in the source view,
 * casts it to the field's type and assigns it to the target. For the back button it also installs
 * a click listener. unbind reverses this: it clears the fields, detaches the listener and drops
 * the target. A second call to unbind throws.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;

 public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
   protected T target;

   private View rlBackView;

   @UiThread
   public CollectActivity_ViewBinding(final T target, View source) {
     this.target = target;

     View view;
     // Looks up the id and casts it in one step. A missing id raises an error that includes the
     // quoted description.
     target.lv_collect = Utils.findRequiredViewAsType(source, R.id.lv_collect, "field 'lv_collect'", ListView.class);
     view = Utils.findRequiredView(source, R.id.rl_back_collect, "field 'rl_back_collect' and method 'iv_back_collectClick'");
     target.rl_back_collect = Utils.castView(view, R.id.rl_back_collect, "field 'rl_back_collect'", RelativeLayout.class);
     // The view is kept so unbind can detach its listener after the target's field has been
     // cleared.
     rlBackView = view;
     // The debouncing listener drops clicks that arrive immediately after another click, so one
     // tap triggers at most one back action.
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
         target.iv_back_collectClick();
       }
     });
     target.ptrl_collect = Utils.findRequiredViewAsType(source, R.id.ptrl_collect, "field 'ptrl_collect'", PullToRefreshLayout.class);
     target.ll_collect_null = Utils.findRequiredViewAsType(source, R.id.ll_collect_null, "field 'll_collect_null'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
     T target = this.target;
     // target doubles as the bound/unbound flag: it is null only after unbind has already run.
     if (target == null) throw new IllegalStateException("Bindings already cleared.");

     target.lv_collect = null;
     target.rl_back_collect = null;
     target.ptrl_collect = null;
     target.ll_collect_null = null;

     // Removing the listener stops the view from keeping a reference to the activity through the
     // anonymous class.
     rlBackView.setOnClickListener(null);
     rlBackView = null;

     this.target = null;
   }
 }
