/*
 * Fills a grid of third-level categories, each cell showing an icon and a class name. The
 * constructor copies the given array into the adapter's own list once. Each icon is loaded by
 * Glide from the base URL plus the model's icon path.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.RightClassResult.SecondClassModel.ThirdClassModel;

import java.util.ArrayList;

/**
 * 子分类类别Adapter
 */
public class RightChildAdapter extends BaseAdapter {
	/**
	 * Starts empty, so the count stays 0 when the constructor copies nothing.
	 */
	private ArrayList<ThirdClassModel> items = new ArrayList<>();
	private Context context;

	public RightChildAdapter(Context context, ThirdClassModel[] thirdClasses) {
		this.context = context;
		// A null array throws here; the trace is printed and the grid shows no cells.
		try {
			final int length = thirdClasses.length;
			for (int i = 0; i < length; i++) {
				items.add(thirdClasses[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		RightChildHolder holder;
		if (convertView == null) {
			holder = new RightChildHolder();
			// Inflates with the constructor's context rather than the application instance.
			convertView = View.inflate(context, R.layout.item_classify_right_child, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_classify_right);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_classify_right);
			convertView.setTag(holder);
		} else {
			holder = (RightChildHolder) convertView.getTag();
		}
		// No separator is added: icon path "x.png" gives WAP_BASE_URL + "x.png".
		com.bumptech.glide.Glide.with(context).load(ApiUrls.WAP_BASE_URL + items.get(i).getGcIcon())
				.asBitmap().placeholder(R.mipmap.icon_placeholder).into(holder.iconView);
		holder.nameView.setText(items.get(i).getClassname());
		return convertView;
	}

	/**
	 * Caches the name and icon views of a cell.
	 */
	private class RightChildHolder {
		TextView nameView;
		ImageView iconView;
	}
}
