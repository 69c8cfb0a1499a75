/*
 * Binds each cart item of an order to one row of R.layout.item_editorder, and the row shows only
 * the goods' main picture. The ArrayAdapter base keeps the list and answers count and item
 * lookups. getView reuses rows through a ViewHolder kept as the row's tag and has Glide load the
 * picture from ApiUrls.WAP_BASE_URL plus the main accessory's path and name.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;

import java.util.List;

public class EditOrderAdapter extends ArrayAdapter<OrderListResult.OrderModel.GCartListBean>{
    private Context context;
    private LayoutInflater inflater;
    public EditOrderAdapter(Context context, List<OrderListResult.OrderModel.GCartListBean> listItems) {
        super(context, R.layout.item_editorder, listItems);
        this.context = context;
        inflater = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With no spare row to reuse, a new one is inflated and its ImageView cached in the tag;
        // otherwise the cached holder is read back and no view lookup happens.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_editorder, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_editorder_item);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Resetting the image first stops a recycled row from showing the previous item's picture
        // until Glide replaces it.
        holder.image.setImageResource(R.mipmap.a);
        // The URL is base + path + "/" + name, so a path "img/2" and a name "p.jpg" give base +
        // "img/2/p.jpg".
        Glide.with(context).
                load(ApiUrls.WAP_BASE_URL + getItem(position).getGoods().getMainAccessory().getPath() + "/" + getItem(position).getGoods().getMainAccessory().getName())
                .asBitmap().placeholder(R.mipmap.icon_placeholder).into(holder.image);
        return convertView;
    }

    private static class ViewHolder{
        public ImageView image;
    }
}
