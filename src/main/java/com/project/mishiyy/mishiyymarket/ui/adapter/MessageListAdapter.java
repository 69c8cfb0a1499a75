/*
 * Fills one message row per entry of a list handed in through setMessages, reusing inflated rows
 * through a view holder kept in each row's tag. For each row it picks an icon by message type,
 * sets title and content, and turns the gap between the message's add time and the device clock
 * into a relative label such as "5分钟前". setMessages must run before the list view first asks for a
 * count, because getCount reads the list with no null check.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.MessageListResult;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
    /**
     * 消息列表数据
     */
    private ArrayList<MessageListResult.MessageModel> messages;

    /**
     * Keeps the caller's list by reference, so later edits to it appear on the next redraw;
     * nothing here asks the list view to refresh.
     */
    public void setMessages(ArrayList<MessageListResult.MessageModel> messages) {
        this.messages = messages;

    }

    @Override
    public int getCount() {
        return messages.size();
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

        // A null view means a fresh row, so the layout is inflated, its four child views are
        // looked up once, and the holder is parked in the tag; recycled rows read the holder back
        // and skip the lookups.
        if (view == null) {
            holder = new MessageViewHolder();
            view = View.inflate(App.instance, R.layout.item_message, null);
            holder.icon = (ImageView) view.findViewById(R.id.iv_message);
            holder.title = (TextView) view.findViewById(R.id.tv_message_title);
            holder.describe = (TextView) view.findViewById(R.id.tv_message_describe);
            holder.overtime = (TextView) view.findViewById(R.id.tv_message_overtime);
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }
        //根据消息类型显示相应的图标
        switch (messages.get(i).getType()) {
            //物流类消息
            case 0:
                holder.icon.setImageResource(R.mipmap.icon_message_logistics);
                break;
            case 1:
                holder.icon.setImageResource(R.mipmap.icon_message_cent);
                break;
            //优惠类消息
            case 2:
                holder.icon.setImageResource(R.mipmap.icon_message_benefit);
                break;
            default:
                break;
        }
        holder.title.setText(messages.get(i).getTitle());
        holder.describe.setText(messages.get(i).getContent());

        //计算出消息创建时间到现在经过的时间
        long api_time = messages.get(i).getAddtime();
        // getAddtime is subtracted from the device clock in milliseconds; a time ahead of the
        // device clock gives a negative gap, and every unit then stays at or below zero, so the
        // row falls through to the seconds branch.
        long local_time = System.currentTimeMillis();
        long time = local_time - api_time;
        //将毫秒时间转换成具体的时间描述
        long seconds = time / 1000;//秒
        long minutes = seconds / 60;//分钟
        long hours = minutes / 60;//小时
        long days = hours / 24;//天
        // Each unit is truncated from the one before it. A month counts as 30 days and a year as
        // 12 such months. For example, 90,000,000 ms gives 90000 seconds, 1500 minutes, 25 hours
        // and 1 day, so the row shows "1天前".
        long months = days / 30;//月
        long years = months / 12;//年

        // The largest non-zero unit is shown. For 40 days, months is 1 and years 0, so the label
        // is "1月前"; a gap of 42,000 ms has zero minutes and shows "42秒前".
        if ( years > 0) {
            holder.overtime.setText(years + "年前");
        } else if ( months > 0) {
            holder.overtime.setText(months + "月前");
        } else if ( days > 0) {
            holder.overtime.setText(days + "天前");
        } else if ( hours > 0) {
            holder.overtime.setText(hours + "小时前");
        } else if ( minutes > 0) {
            holder.overtime.setText(minutes + "分钟前");
        } else {
            holder.overtime.setText(seconds + "秒前");
        }

        return view;
    }

    /**
     * ViewHolder
     */
    private class MessageViewHolder {
        ImageView icon;
        TextView title;
        TextView describe;
        TextView overtime;
    }

    /**
     * A single holder field is shared by all getView calls; each call assigns it before use, so it
     * only refers to the row currently being bound.
     */
    private MessageViewHolder holder;

}
