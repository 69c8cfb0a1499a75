/*
 * Lists coupons that cannot be chosen, each row showing the amount followed by "元现金券", the
 * coupon's rule text and its time text, with no selection state or click handling. Rows are
 * recycled through a holder kept in the view's tag, and every bind rewrites all three texts.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.BenefitData;

import java.util.ArrayList;

public class UnusableBenefitAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BenefitData> benefits;

    public UnusableBenefitAdapter(Context context, ArrayList<BenefitData> benefits){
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
            // Inflated through App.instance with no parent, so the root's layout_* attributes are
            // not applied.
            convertView = View.inflate(App.instance,
                    R.layout.item_benefit_unuseful_select, null);

            holder.priceText = (TextView) convertView.findViewById(R.id.tv_benefit_unuseful_select_price);
            holder.ruleText = (TextView) convertView.findViewById(R.id.tv_benefit_unuseful_select_rule);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_benefit_unuseful_select_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three fields are set on every bind so a recycled row shows no text left over from an
        // earlier coupon.
        holder.priceText.setText(benefits.get(position).getPrice() + "元现金券");
        holder.ruleText.setText(benefits.get(position).getRule());
        holder.timeText.setText(benefits.get(position).getTime());


        return convertView;
    }

    /**
     * Created once for each inflated row and read back from the tag on reuse.
     */
    private class ViewHolder {
        TextView priceText;
        TextView ruleText;
        TextView timeText;
    }
}
