/*
 * Lists an order's cart items, one R.layout.item_goodslist row each, showing the goods picture,
 * name, spec info, price and count. The list and context come in through the constructor and are
 * read directly by every method. getView reuses rows through a ViewHolder stored in the row's tag
 * and rebinds every field on each call. The picture is loaded with Glide from ApiUrls.WAP_BASE_URL
 * plus the main accessory's path and name.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
    private List<OrderListResult.OrderModel.GCartListBean> goodsList;
    private Context context;
    public GoodsListAdapter(Context context, List<OrderListResult.OrderModel.GCartListBean> goodsList){
        this.context = context;
        // Keeps the caller's list object, so changes the caller makes show up after a
        // notifyDataSetChanged.
        this.goodsList =goodsList;
    }
    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a newly inflated row searches its layout; recycled rows take their views from the
        // holder.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(App.instance, R.layout.item_goodslist, null);
            holder.pic = (ImageView) view.findViewById(R.id.iv_goodspic_goodslist);
            holder.name = (TextView) view.findViewById(R.id.tv_name_goodslist);
            holder.classify = (TextView) view.findViewById(R.id.tv_classify_goodslist);
            holder.price = (TextView) view.findViewById(R.id.tv_price_goodslist);
            holder.count = (TextView) view.findViewById(R.id.tv_count_goodslist);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Glide shows the placeholder icon until the picture at base + path + "/" + name has
        // loaded into the recycled ImageView.
        Glide.with(context).
                load(ApiUrls.WAP_BASE_URL + goodsList.get(i).getGoods().getMainAccessory().getPath() + "/" + goodsList.get(i).getGoods().getMainAccessory().getName())
                .asBitmap().placeholder(R.mipmap.icon_placeholder).into(holder.pic);
        holder.name.setText(goodsList.get(i).getGoods().getGoodsName());
        holder.classify.setText(goodsList.get(i).getSpecInfo());
        // The price is prefixed with "¥", so a price whose text is 12.5 shows as ¥12.5. The count
        // line below shows a count of 2 as "× 2".
        holder.price.setText("¥"+goodsList.get(i).getGoods().getStorePrice());
        holder.count.setText("× " + goodsList.get(i).getCount());
        return view;
    }
    private class ViewHolder {
        ImageView pic;
        TextView name;
        TextView classify;
        TextView price;
        TextView count;
    }
}
