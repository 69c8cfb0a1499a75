/*
 * Shows search results as rows with a goods picture, name, current price and a second price,
 * reusing rows through a holder kept in the tag. Items come by reference from setItems, which must
 * run before getCount. Only the first two positions show the divider view.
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
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
    private ArrayList<GoodsDetailsResult.GoodsModel> items;

    private Context context;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; nothing here asks the list view to redraw.
     */
    public void setItems(ArrayList<GoodsDetailsResult.GoodsModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchResultViewHolder viewHolder;
        // On first use the row is inflated and its divider, picture and three text views are
        // cached in the tag; recycled rows reuse them.
        if (view == null) {
            viewHolder = new SearchResultViewHolder();
            view = View.inflate(App.instance, R.layout.item_searchresult, null);
            viewHolder.divider = view.findViewById(R.id.view_searchresult);
            viewHolder.image = (ImageView) view.findViewById(R.id.iv_goodspic_searchresultitem);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_goodsname_searchresultitem);
            viewHolder.price = (TextView) view.findViewById(R.id.tv_goodsprice_searchresultitem);
            viewHolder.prePrice = (TextView) view.findViewById(R.id.tv_goodspreprice_searchresultitem);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SearchResultViewHolder) view.getTag();
        }

        //仅前两项显示分割线
        if ( i == 1 || i == 0 ) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }

        // Any exception thrown while starting the load is printed and swallowed, which leaves the
        // image view as the reused row had it, and the text fields below are still filled.
        try {
            Glide.with(context).load(ApiUrls.WAP_BASE_URL + items.get(i).getImage())
                    .asBitmap().placeholder(R.mipmap.icon_placeholder_rec)
                    .into(viewHolder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.name.setText(items.get(i).getGoodsName());
        // Store price and goods price each get a bare "¥" prefix with no space, unlike the "¥ "
        // used in the order rows.
        viewHolder.price.setText("¥" + items.get(i).getStorePrice());
        viewHolder.prePrice.setText("¥" + items.get(i).getGoodsPrice());

        return view;
    }


    /**
     * divider is a plain View, so unlike the other fields it needs no cast when it is looked up.
     */
    private class SearchResultViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        TextView prePrice;

        View divider;
    }
}
