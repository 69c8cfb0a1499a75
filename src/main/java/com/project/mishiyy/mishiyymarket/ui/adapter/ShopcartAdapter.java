/*
 * Renders the shopping cart rows: product thumbnail, name, spec text, rounded line price, quantity
 * and select state. The caller injects add, minus and select click listeners, and each clickable
 * view is tagged with its current row position so that one shared listener can tell which item was
 * clicked. Listeners are attached only when a row view is first inflated, so they must be set
 * before the list first draws. setGoodsList swaps the list without notifying, so the caller must
 * call notifyDataSetChanged itself.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.goodsspec.CommonUtil;
import com.project.mishiyy.mishiyymarket.model.ShopcartListResult;

import java.util.ArrayList;

public class ShopcartAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setGoodsList is called.
     */
    private ArrayList<ShopcartListResult.ShopcartModel> goodsList = new ArrayList<>();
    private View.OnClickListener addListener;
    private View.OnClickListener minusListener;
    private View.OnClickListener selectListener;
    private Context context;
    /**
     * Scratch value reused for each row; it holds the last bound row's line total, not a cart
     * total.
     */
    private double totalPrice;

    public ShopcartAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces the reference only; the view updates after the caller calls notifyDataSetChanged.
     */
    public void setGoodsList(ArrayList<ShopcartListResult.ShopcartModel> goodsList){
        this.goodsList = goodsList;
    }

    /**
     * Only rows inflated after this call receive the listener.
     */
    public void setAddListener(View.OnClickListener addListener){
        this.addListener = addListener;
    }

    public void setMinusListener(View.OnClickListener minusListener){
        this.minusListener = minusListener;
    }

    public void setSelectListener(View.OnClickListener selectListener){
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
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
            // Passing the parent with attachToRoot false applies the root's layout params while
            // leaving attachment to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart, parent, false);

            holder.addButton = (RelativeLayout) convertView.findViewById(R.id.rl_shopcart_add);
            // Bound here only, since a recycled row already carries its listener.
            holder.addButton.setOnClickListener(addListener);
            holder.minusButton = (RelativeLayout) convertView.findViewById(R.id.rl_shopcart_minus);
            holder.minusButton.setOnClickListener(minusListener);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.ib_shopcart_select);
            holder.selectIcon.setOnClickListener(selectListener);

            holder.picImage = (ImageView) convertView.findViewById(R.id.ib_shopcart_pic);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_shopcart_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_shopcart_number);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_shopcart_price);
            holder.classifyText = (TextView)convertView.findViewById(R.id.tv_shopcart_classify);

            holder.minusIcon = (ImageView) convertView.findViewById(R.id.iv_shopcart_minus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image URL is the WAP base URL plus path, "/" and file name, with the placeholder
        // shown while it loads.
        if(goodsList.get(position).getGoods().getMainAccessory() != null){
            com.bumptech.glide.Glide.with(context).load(ApiUrls.WAP_BASE_URL + goodsList.get(position).getGoods().getMainAccessory().getPath()
                    + "/" + goodsList.get(position).getGoods().getMainAccessory().getName()).asBitmap().placeholder(R.mipmap.icon_placeholder).into(holder.picImage);
            Log.i("testshop",goodsList.get(position).getGoods().getMainAccessory().toString());
        } else {
            // Clearing cancels a pending load on a recycled view, so an earlier row's image cannot
            // arrive later and overwrite the placeholder.
            com.bumptech.glide.Glide.clear(holder.picImage);
            holder.picImage.setImageResource(R.mipmap.icon_placeholder);
        }

        holder.nameText.setText(goodsList.get(position).getGoods().getGoodsName());
        holder.classifyText.setText(goodsList.get(position).getSpecInfo());
        // round the line total up to two decimals
        totalPrice = goodsList.get(position).getGoods().getStorePrice() * goodsList.get(position).getCount();
        // Example: price 3.333 × count 2 = 6.666 → 6.67; any fraction of a cent raises the last
        // digit, while 1.10 × 1 stays 1.1.
        totalPrice = CommonUtil.ceilToCents(totalPrice);
        // Uses Double's default text form, so there is no padding to two decimals, and totals of
        // 10,000,000 or more would print in scientific notation.
        holder.priceText.setText("￥" + (totalPrice));
        holder.numberText.setText(String.valueOf(goodsList.get(position).getCount()));

        // Both branches set the icon so that recycled rows never keep the previous item's state.
        if (goodsList.get(position).isSelect()) {
            holder.selectIcon.setImageResource(R.mipmap.shopcart_enabled);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.shopcart_disable);
        }

        // A count of 1 shows the gray minus icon, but the minus button keeps its listener and can
        // still be clicked.
        if (goodsList.get(position).getCount() == 1) {
            holder.minusIcon.setImageResource(R.mipmap.shopcart_minus_gray);
        } else {
            holder.minusIcon.setImageResource(R.mipmap.shoppingcart_subtract_bj);
        }

        // Tags are refreshed on every bind because a recycled view moves between positions; the
        // listener reads the row index from the clicked view's tag.
        holder.addButton.setTag(position);
        holder.minusButton.setTag(position);
        holder.selectIcon.setTag(position);

        return convertView;
    }

    /**
     * Stored as the row's tag; it also keeps the three clickable views so their tags can be
     * updated on each bind.
     */
    private class ViewHolder {
        ImageView picImage;
        TextView nameText;
        TextView numberText;
        TextView priceText;
        TextView classifyText;
        ImageView minusIcon;
        ImageView selectIcon;
        RelativeLayout addButton;
        RelativeLayout minusButton;
    }

}
