/*
 * Fills the right-hand category panel. Each row is a second-level class title over an expanding
 * grid of its third-level classes. Each bind builds a new RightChildAdapter from that row's
 * sub-classes. A tap on a cell opens SearchResultActivity with the tapped class's id as "gcId".
 * The array is held as given.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.RightClassResult;
import com.project.mishiyy.mishiyymarket.ui.activity.SearchResultActivity;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandGridView;

/**
 * 商品分类右边详细分类Adapter
 */
public class RightClassAdapter extends BaseAdapter {
    private Context context;
    /**
     * Built from the constructor's context and used to inflate every row.
     */
    private LayoutInflater inflater;
    private RightClassResult.SecondClassModel[] subClasses;

    public RightClassAdapter(Context context, RightClassResult.SecondClassModel[] subClasses) {
        this.context = context;
        this.subClasses = subClasses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The array must not be null, since its length is read directly.
        return subClasses.length;
    }

    @Override
    public Object getItem(int i) {
        return subClasses[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RightClassHolder holder;
        if (convertView == null) {
            holder = new RightClassHolder();
            convertView = inflater.inflate(R.layout.item_classify_right, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_parent);
            holder.gridView = (ExpandGridView) convertView.findViewById(R.id.gv_parent);
            convertView.setTag(holder);
        } else {
            holder = (RightClassHolder) convertView.getTag();
        }
        holder.titleView.setText(subClasses[position].getClassname());
        // A new child adapter on every bind makes a recycled row show the children of its current
        // section, not of the one it showed before.
        RightChildAdapter adapter = new RightChildAdapter(context, subClasses[position].getSubClass());
        holder.gridView.setAdapter(adapter);
        // Reset on each bind. It reads the same getSubClass array the child adapter copied, so
        // cell i maps to item i of this section.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent intent = new Intent(context, SearchResultActivity.class);
                // Passes the third-level class id, which the search screen reads under "gcId".
                intent.putExtra("gcId", subClasses[position].getSubClass()[i].getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row title and the grid of a row.
     */
    private class RightClassHolder {
        TextView titleView;
        ExpandGridView gridView;
    }
}
