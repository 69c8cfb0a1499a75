/*
 * Lists cash coupons, each row showing the amount followed by "元现金券", the coupon's time text, and
 * a check icon that is visible only while the item's selected flag is set. The adapter keeps the
 * caller's list itself rather than a copy, so flipping an item's selected flag shows up the next
 * time the list redraws. Rows are recycled through a tagged holder.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.BenefitData;

import java.util.ArrayList;

public class SelectableBenefitAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BenefitData> benefits;

    public SelectableBenefitAdapter(Context context, ArrayList<BenefitData> benefits){
        this.context = context;
        this.benefits = benefits;
    }

    @Override
    public int getCount() {
        return benefits.size();
    }

    @Override
    public Object getItem(int position) {
        return benefits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated through App.instance rather than the constructor's context, with no parent,
            // so the root's layout_* attributes are not applied against a parent.
            convertView = View.inflate(App.instance,
                    R.layout.item_benefit_select, null);

            holder.priceText = (TextView) convertView.findViewById(R.id.tv_benefit_select_price);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_benefit_select_time);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_benefit_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The price's string form is concatenated, e.g. a price of 10 reads "10元现金券".
        holder.priceText.setText(benefits.get(position).getPrice() + "元现金券");
        holder.timeText.setText(benefits.get(position).getTime());

        // Both branches set the visibility so a recycled row never keeps the previous coupon's
        // check state.
        if(benefits.get(position).isSelected()){
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else{
            holder.selectedIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Held in the row view's tag and reused when the view is recycled.
     */
    private class ViewHolder {
        TextView priceText;
        TextView timeText;
        ImageView selectedIcon;
    }

}
