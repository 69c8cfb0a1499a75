/*
 * Lists points records, each with source, time and a signed amount. setCents stores the given list
 * by reference and must come before getCount. The status flag picks both the sign and the colour
 * of the amount, and only the first row shows its divider.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.CentData;

import java.util.ArrayList;

/**
 * 我的积分Adapter
 */
public class CentAdapter extends BaseAdapter {
	private ArrayList<CentData> cents;

	/**
	 * No copy is made and no redraw is requested.
	 */
	public void setCents(ArrayList<CentData> cents) {
		this.cents = cents;
	}

	@Override
	public int getCount() {
		return cents.size();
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
	public View getView(final int i, View convertView, ViewGroup parent) {
		CentHolder holder;
		if (convertView == null) {
			holder = new CentHolder();
			convertView = View.inflate(App.instance, R.layout.item_cent, null);
			holder.sourceView = (TextView) convertView.findViewById(R.id.tv_cent_source);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_cent_time);
			holder.detailsView = (TextView) convertView.findViewById(R.id.tv_cent_details);
			holder.divider = convertView.findViewById(R.id.view_cent);
			convertView.setTag(holder);
		} else {
			holder = (CentHolder) convertView.getTag();
		}
		holder.sourceView.setText(cents.get(i).getSource());
		holder.timeView.setText(cents.get(i).getTime());
		// A true status is shown red with "+", e.g. details 20 gives "+20"; false is shown grey as
		// "-20".
		if (cents.get(i).isStatus()) {
			holder.detailsView.setTextColor(App.instance.getResources().getColor(R.color.red));
			holder.detailsView.setText("+" + cents.get(i).getDetails());
		} else {
			holder.detailsView.setTextColor(App.instance.getResources().getColor(R.color.gray));
			holder.detailsView.setText("-" + cents.get(i).getDetails());
		}
		// Both branches set the visibility because a recycled row may carry the divider state of
		// the first row.
		if (i == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the row's text views and divider for rebinding.
	 */
	private class CentHolder {
		TextView sourceView, timeView, detailsView;
		View divider;
	}
}
