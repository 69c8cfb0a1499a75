/*
 * Lists goods whose return is in progress, with image, title, property, sale count and price. The
 * constructor stores the context and list as given; the context is used for Glide image loads. The
 * row layout reuses the "canreturn" child ids, and each bind fills the holder's views from the
 * goods at that position.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;

import java.util.ArrayList;

/**
 * 处理中退货物列表Adapter
 */
public class ProcessReturnAdapter extends BaseAdapter {
	/**
	 * Held as given by the constructor; getCount fails if it is null.
	 */
	private ArrayList<GoodsDetailsResult.GoodsModel> goods;
	private Context context;

	public ProcessReturnAdapter(Context context, ArrayList<GoodsDetailsResult.GoodsModel> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int i) {
		return goods.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the position.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProcessHolder holder;
		if (convertView == null) {
			holder = new ProcessHolder();
			// Views are looked up once per new row and cached in the tag; recycled rows skip this
			// block.
			convertView = View.inflate(App.instance, R.layout.item_processreturn, null);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_processreturn_status);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_canreturn);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_canreturn_title);
			holder.classifyView = (TextView) convertView.findViewById(R.id.tv_canreturn_classify);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_canreturn_num);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_canreturn_price);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_request_return);
			convertView.setTag(holder);
		} else {
			holder = (ProcessHolder) convertView.getTag();
		}
		// The image URL is base URL + accessory path + "/" + accessory name, so every entry needs
		// a main accessory.
		com.bumptech.glide.Glide.with(context).load(ApiUrls.WAP_BASE_URL + goods.get(position).getMainAccessory().getPath()
				+ "/" + goods.get(position).getMainAccessory().getName()).asBitmap().placeholder(R.mipmap.icon_placeholder).into(holder.imageView);
		holder.titleView.setText(goods.get(position).getGoodsName());
		holder.classifyView.setText(goods.get(position).getGoodsProperty());
		// E.g. a sale count of 3 shows "× 3", and a price of 5 shows "¥5".
		holder.numView.setText("× " + goods.get(position).getGoodsSalenum());
		holder.priceView.setText("¥" + goods.get(position).getStorePrice());
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		return convertView;
	}

	/**
	 * Caches a row's views, including the status view, for rebinding.
	 */
	private class ProcessHolder {
		TextView statusView;
		ImageView imageView;
		TextView titleView, classifyView, priceView, numView;
		RelativeLayout layout;
	}
}
