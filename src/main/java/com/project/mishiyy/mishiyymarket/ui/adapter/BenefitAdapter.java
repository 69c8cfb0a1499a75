/*
 * Binds a list of coupons to rows showing amount, time and rule. setBenefits stores the caller's
 * list, not a copy, and must run before the list reads the count.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.BenefitData;

import java.util.ArrayList;

/**
 * 优惠券Adapter
 */
public class BenefitAdapter extends BaseAdapter {
	private ArrayList<BenefitData> benefits;

	/**
	 * Later changes to the caller's list show up after notifyDataSetChanged, which this method
	 * does not call.
	 */
	public void setBenefits(ArrayList<BenefitData> benefits) {
		this.benefits = benefits;
	}

	@Override
	public int getCount() {
		return benefits.size();
	}

	@Override
	public Object getItem(int i) {
		return benefits.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is simply the position.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		BenefitHolder holder;
		if (convertView == null) {
			holder = new BenefitHolder();
			convertView = View.inflate(App.instance, R.layout.item_benefit_useful, null);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_benefit_list_price);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_benefit_list_time);
			holder.ruleView = (TextView) convertView.findViewById(R.id.tv_benefit_list_rule);
			convertView.setTag(holder);
		} else {
			holder = (BenefitHolder) convertView.getTag();
		}
		// The price is followed by a fixed suffix, e.g. a price of 10 shows "10元现金券".
		holder.priceView.setText(benefits.get(i).getPrice() + "元现金券");
		holder.timeView.setText(benefits.get(i).getTime());
		holder.ruleView.setText(benefits.get(i).getRule());
		return convertView;
	}

	private class BenefitHolder {
		TextView priceView, timeView, ruleView;
	}
}
