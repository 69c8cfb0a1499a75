/*
 * Shows nearby stores as list rows: setStores copies an array into an internal list, and getView
 * binds each store's picture, name, opening hours, address and phone number into a recycled row.
 * Pictures load through Glide from the site base URL plus the store's image path, with a fixed
 * store picture as the placeholder and as the image used when no path is set.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.NearbyStoreResult;

import java.util.ArrayList;

public class NearbyStoreAdapter extends BaseAdapter {
    /**
     * 商店列表数据
     */
    private ArrayList<NearbyStoreResult.StoreModel> stores;

    /**
     * Used only for Glide.with, so image requests are tied to this context.
     */
    private Context context;

    public NearbyStoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh list on every call, so the array passed in is not kept; an empty array gives
     * zero rows and a null array throws in the loop. It must run before getCount, which reads the
     * list directly.
     */
    public void setStores(NearbyStoreResult.StoreModel[] models) {
        stores = new ArrayList<NearbyStoreResult.StoreModel>();
        for (NearbyStoreResult.StoreModel storeModel : models) {
            stores.add(storeModel);
        }
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NearbyStoreViewHolder nearbyStoreViewHolder;
        // On first use a row's layout is inflated and its five child views are cached in the tag;
        // recycled rows read them back.
        if (view == null) {
            view = View.inflate(App.instance, R.layout.item_nearbystore, null);
            nearbyStoreViewHolder = new NearbyStoreViewHolder();
            nearbyStoreViewHolder.image = (ImageView) view.findViewById(R.id.iv_nearby);
            nearbyStoreViewHolder.name = (TextView) view.findViewById(R.id.tv_storename);
            nearbyStoreViewHolder.openingTime = (TextView) view.findViewById(R.id.tv_storetime);
            nearbyStoreViewHolder.location = (TextView) view.findViewById(R.id.tv_storelocation);
            nearbyStoreViewHolder.tel = (TextView) view.findViewById(R.id.tv_storetel);
            view.setTag(nearbyStoreViewHolder);
        } else
            nearbyStoreViewHolder = (NearbyStoreViewHolder) view.getTag();
        // A null path skips Glide and sets the fixed store picture directly, so a reused row is
        // still given an image for this store.
        if (stores.get(i).getImgUri() != null) {
            Glide.with(context).load(ApiUrls.WAP_BASE_URL + stores.get(i).getImgUri())
                    .asBitmap().placeholder(R.mipmap.nearby_store_pic).into(nearbyStoreViewHolder.image);
        } else {
            nearbyStoreViewHolder.image.setImageResource(R.mipmap.nearby_store_pic);
        }
        nearbyStoreViewHolder.name.setText(stores.get(i).getTitle());
        nearbyStoreViewHolder.openingTime.setText(stores.get(i).getOpeningHours());
        nearbyStoreViewHolder.location.setText(stores.get(i).getAddress());
        nearbyStoreViewHolder.tel.setText(stores.get(i).getTel());
        return view;
    }

    private class NearbyStoreViewHolder {
        ImageView image;
        TextView name;
        TextView openingTime;
        TextView location;
        TextView tel;
    }
}
