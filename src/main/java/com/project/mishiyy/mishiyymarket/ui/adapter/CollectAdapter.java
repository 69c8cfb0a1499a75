/*
 * Shows favourited goods with picture, name and price. The picture URL is the web base URL plus
 * the main accessory's path and name, loaded by Glide with the constructor's context; the price
 * gets a "¥ " prefix. setGoods keeps the caller's list and must be called before the count is
 * read.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult.GoodsModel;

import java.util.ArrayList;

/**
 * 我的收藏Adapter
 */
public class CollectAdapter extends BaseAdapter {
	private ArrayList<GoodsModel> goods;
	/**
	 * Passed to Glide.with, which ties each image load to this context's lifecycle.
	 */
	private Context context;

	public CollectAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the reference only; the caller must call notifyDataSetChanged for new data to show.
	 */
	public void setGoods(ArrayList<GoodsModel> goods) {
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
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
	public View getView(int i, View convertView, ViewGroup parent) {
		CollectHolder holder;
		if (convertView == null) {
			holder = new CollectHolder();
			convertView = View.inflate(App.instance, R.layout.item_collect, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_goodspic_collect);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_goodsname_collect);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_goodsprice_collect);
			holder.divider = convertView.findViewById(R.id.view_collect);
			convertView.setTag(holder);
		} else {
			holder = (CollectHolder) convertView.getTag();
		}
		// An error building the image URL, such as a null main accessory, is logged and the row is
		// still bound, with the placeholder instead of the previous row's picture.
		try {
			// Path "a/b" and name "c.jpg" give WAP_BASE_URL + "a/b/c.jpg"; the placeholder shows
			// until the bitmap arrives.
			com.bumptech.glide.Glide.with(context).load(ApiUrls.WAP_BASE_URL + goods.get(i).getMainAccessory().getPath()
					+ "/" + goods.get(i).getMainAccessory().getName()).asBitmap().placeholder(R.mipmap.icon_placeholder_rec).into(holder.imageView);
		} catch (Exception e) {
			e.printStackTrace();
			com.bumptech.glide.Glide.clear(holder.imageView);
			holder.imageView.setImageResource(R.mipmap.icon_placeholder_rec);
		}
		// Only the first row shows the divider; both branches are needed because rows are
		// recycled.
		if (i == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
		holder.nameView.setText(goods.get(i).getGoodsName());
		// E.g. a store price of 9.9 shows "¥ 9.9".
		holder.priceView.setText("¥ " + goods.get(i).getStorePrice());
		return convertView;
	}

	private class CollectHolder {
		ImageView imageView;
		TextView nameView, priceView;
		View divider;
	}
}
