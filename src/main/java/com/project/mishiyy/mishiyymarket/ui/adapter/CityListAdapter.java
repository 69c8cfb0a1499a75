/*
 * Feeds a list of city models to a list view, showing each city's name and, above the first city
 * of each letter group, a header letter taken from getCityCharacter. Section numbers are the
 * character code of that string's first character. A row gets the header when it is the first
 * index whose upper-cased first character has that code. A tap on a name is delivered straight to
 * the caller's Handler with the row position. setCities swaps the list and redraws.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.CityListResult;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
    private List<CityListResult.CityModel> cities = null;
    private Context context;
    private Handler handler;

    public CityListAdapter(Context context, List<CityListResult.CityModel> cities,Handler handler) {
        this.context = context;
        this.cities = cities;
        this.handler = handler;
    }

    public void setCities(List<CityListResult.CityModel> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CityListResult.CityModel model = cities.get(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nearbycity, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.catalogText = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int section = getSectionForPosition(position);
        // Only the first row of a group shows the header: for rows "A","A","B", row 1 has section
        // 65, getPositionForSection(65) returns 0, so its header is hidden.
        if (position == getPositionForSection(section)) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(model.getCityCharacter());
        } else {
            holder.catalogText.setVisibility(View.GONE);
        }
        // A new listener is made on every bind so that a recycled row reports the position it now
        // shows, not the one it was inflated for.
        holder.titleText.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 0;
                message.obj = position;
                // handleMessage is called directly, so it runs at once on the click thread instead
                // of being queued; obj carries the row position as a boxed Integer.
                handler.handleMessage(message);
            }
        });

        holder.titleText.setText(this.cities.get(position).getAreaname());
        return convertView;

    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw character code without upper-casing, e.g. "B" gives 66.
        return cities.get(position).getCityCharacter().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan over all rows, and getView calls it once per bound row.
        for (int i = 0; i < getCount(); i++) {
            char mChar = cities.get(i).getCityCharacter().toUpperCase()
                    .charAt(0);
            if (mChar == section) {
                return i;
            }
        }
        // -1 when no city's upper-cased first character equals the section code.
        return -1;
    }

    /**
     * Upper-cases the first character after trimming: " beijing" gives "B", "1abc" gives "#"; a
     * blank string throws StringIndexOutOfBoundsException from substring.
     */
    private String getSectionKey(String pinyin) {
        String key = pinyin.trim().substring(0, 1).toUpperCase();
        if (key.matches("[A-Z]")) {
            return key;
        }
        return "#";
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Cached in the row view's tag so findViewById runs only when a row is first inflated.
     */
    final static class ViewHolder {
        TextView catalogText;
        TextView titleText;
    }
}
