/*
 * Binds NearbyStoreFragment's views by id into its fields and connects two views to its click
 * methods through debouncing listeners. Unbind clears those fields and listeners and can succeed
 * only once per binding.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.SideBarView;

/**
 * The binding holds the fragment until unbind, which releases it.
 */
public class NearbyStoreFragment_ViewBinding<T extends NearbyStoreFragment> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View nearbyStoreView;

    private View nullNetView;

    @UiThread
    public NearbyStoreFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the id is missing from source, findRequiredView fails, using the description to name
        // the field and method.
        view = Utils.findRequiredView(source, R.id.tv_nearbystore, "field 'tv_nearbystore' and method 'tv_nearbystoreClick'");
        target.tv_nearbystore = Utils.castView(view, R.id.tv_nearbystore, "field 'tv_nearbystore'", TextView.class);
        nearbyStoreView = view;
        // The debouncing listener drops rapid repeat clicks, then calls the fragment's
        // tv_nearbystoreClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_nearbystoreClick();
            }
        });
        target.lv_store = Utils.findRequiredViewAsType(source, R.id.lv_nearbystore, "field 'lv_store'", ListView.class);
        target.tv_nearby_description = Utils.findRequiredViewAsType(source, R.id.tv_nearby_description, "field 'tv_nearby_description'", TextView.class);
        target.tv_nearby_city = Utils.findRequiredViewAsType(source, R.id.tv_nearby_city, "field 'tv_nearby_city'", TextView.class);
        target.fl_nearbystore_citylist = Utils.findRequiredViewAsType(source, R.id.fl_nearbystore_citylist, "field 'fl_nearbystore_citylist'", FrameLayout.class);
        target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", ListView.class);
        target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
        // Every lookup is required, so the layout must contain each of these ids.
        target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBarView.class);
        target.ll_nearbystore_null = Utils.findRequiredViewAsType(source, R.id.ll_nearbystore_null, "field 'll_nearbystore_null'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_nearbystore_nullnet, "field 'll_nearbystore_nullnet' and method 'll_nearbystore_nullnetClick'");
        target.ll_nearbystore_nullnet = Utils.castView(view, R.id.ll_nearbystore_nullnet, "field 'll_nearbystore_nullnet'", LinearLayout.class);
        nullNetView = view;
        // A tap on the no-network panel goes to ll_nearbystore_nullnetClick, which reruns
        // initView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_nearbystore_nullnetClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_nearbystore = null;
        target.lv_store = null;
        target.tv_nearby_description = null;
        target.tv_nearby_city = null;
        target.fl_nearbystore_citylist = null;
        target.lv_city = null;
        target.dialog = null;
        target.sidebar = null;
        target.ll_nearbystore_null = null;
        target.ll_nearbystore_nullnet = null;

        // The listeners are removed so the views no longer reference the fragment through these
        // callbacks.
        nearbyStoreView.setOnClickListener(null);
        nearbyStoreView = null;
        nullNetView.setOnClickListener(null);
        nullNetView = null;

        this.target = null;
    }
}
