/*
 * Lists the goods lines of one order inside an order row, one item per cart line, showing picture,
 * goods name, spec text, unit price and count. The cart-line list is passed to the constructor and
 * has no setter, so the order list builds a new instance for each order it binds.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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

public class OrderChildAdapter extends BaseAdapter {


    private List<OrderListResult.OrderModel.GCartListBean> items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Keeps the list by reference; a null list makes getCount throw, and an empty one shows no
     * rows.
     */
    public OrderChildAdapter(List<OrderListResult.OrderModel.GCartListBean> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the cart line itself, while getItemId is just the position, so ids follow
        // positions rather than the items.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderChildViewHolder holder;
        // On first use the row is inflated and its five child views are cached in the tag;
        // recycled rows reuse them.
        if (convertView == null) {
            holder = new OrderChildViewHolder();
            convertView = View.inflate(App.instance, R.layout.item_order_child, null);
            holder.pic = (ImageView) convertView.findViewById(R.id.iv_goodspic_orderitem);
            holder.name = (TextView) convertView.findViewById(R.id.tv_goodsname_orderitem);
            holder.classify = (TextView) convertView.findViewById(R.id.tv_goodsclassify_orderitem);
            holder.price = (TextView) convertView.findViewById(R.id.tv_goodsprice_orderitem);
            holder.num = (TextView) convertView.findViewById(R.id.tv_goodsnum_orderitem);
            convertView.setTag(holder);
        } else {
            holder = (OrderChildViewHolder) convertView.getTag();
        }

        //设置图片
        OrderListResult.OrderModel.GCartListBean.GoodsBean goods = items.get(position).getGoods();
        // The picture URL is the site base, then the main accessory's path, a slash and its file
        // name; for path "upload/goods" and name "a.jpg" it ends in "upload/goods/a.jpg". The
        // getter chain throws if goods or its main accessory is null.
        Glide.with(context).load(ApiUrls.WAP_BASE_URL + goods.getMainAccessory().getPath()
                +"/" + goods.getMainAccessory().getName()).asBitmap().placeholder(R.mipmap.icon_placeholder)
                .into(holder.pic);
        holder.name.setText(goods.getGoodsName());
        holder.classify.setText(items.get(position).getSpecInfo());
        // Price and count take fixed prefixes, so a store price of 12.5 and a count of 3 read "¥
        // 12.5" and "× 3".
        holder.price.setText("¥ " + goods.getStorePrice());
        holder.num.setText("× " + items.get(position).getCount());
        return convertView;
    }


    class OrderChildViewHolder {
        ImageView pic;
        TextView name;
        TextView classify;
        TextView price;
        TextView num;
    }

}
