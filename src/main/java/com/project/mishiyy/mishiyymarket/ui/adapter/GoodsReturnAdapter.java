/*
 * Lists goods that can be returned, each with image, title, property, sale count and price, plus
 * an area that requests a return. The constructor keeps the list as given, and the context serves
 * both Glide and the request subscribers. Tapping the request area sends applyReturn with the
 * goods id and a fixed reason, "其他原因". The reply's data string is shown as a toast. The list
 * itself is not changed by a request.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import java.util.ArrayList;

/**
 * 可退货物列表Adapter
 */
public class GoodsReturnAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GoodsDetailsResult.GoodsModel> goods;

	/**
	 * Shared by every row's request; it casts the reply data to String before toasting it.
	 */
	private DataCallback refundCallback = new DataCallback<RequestBodyResult>() {
		@Override
		public void onResult(RequestBodyResult t) {
			final String s = (String) t.getData();
			Toast.makeText(App.instance, s, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Both arguments are stored as given; a null list fails as soon as getCount is called.
	 */
	public GoodsReturnAdapter(Context context, ArrayList<GoodsDetailsResult.GoodsModel> goods) {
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
		// The id is the position, not the goods id.
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ReturnHolder holder;
		if (convertView == null) {
			holder = new ReturnHolder();
			convertView = View.inflate(App.instance, R.layout.item_canreturn, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_canreturn);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_canreturn_title);
			holder.classifyView = (TextView) convertView.findViewById(R.id.tv_canreturn_classify);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_canreturn_num);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_canreturn_price);
			holder.requestLayout = (RelativeLayout) convertView.findViewById(R.id.rl_request_return);
			convertView.setTag(holder);
		} else {
			holder = (ReturnHolder) convertView.getTag();
		}
		// The URL is base URL + accessory path + "/" + accessory name, so each goods entry needs a
		// main accessory.
		com.bumptech.glide.Glide.with(context).load(ApiUrls.WAP_BASE_URL + goods.get(position).getMainAccessory().getPath()
				+ "/" + goods.get(position).getMainAccessory().getName()).asBitmap().placeholder(R.mipmap.icon_placeholder).into(holder.imageView);
		holder.titleView.setText(goods.get(position).getGoodsName());
		holder.classifyView.setText(goods.get(position).getGoodsProperty());
		// Shows the sale count with a multiplication sign, e.g. 2 gives "× 2".
		holder.numView.setText("× " + goods.get(position).getGoodsSalenum());
		holder.priceView.setText("¥" + goods.get(position).getStorePrice());
		// Rebound on every call so a recycled row requests a return for the goods now at its
		// position.
		holder.requestLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The goods id and the fixed reason are sent straight away, with no confirmation.
				HttpMethods.getInstance().applyReturn(new ApiSubscriber(refundCallback, context), goods.get(position).getId(), "其他原因");
			}
		});
		return convertView;
	}

	private class ReturnHolder {
		ImageView imageView;
		TextView titleView, classifyView, priceView, numView;
		RelativeLayout requestLayout;
	}
}
