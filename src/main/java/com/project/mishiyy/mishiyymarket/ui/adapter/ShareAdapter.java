/*
 * Shows a fixed set of six share targets, each row pairing the icon and label found at the same
 * index of two parallel arrays. getItem returns null and getItemId returns 0, so callers must
 * identify the chosen target by its position.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.R;

public class ShareAdapter extends BaseAdapter {

    private static String[] shareNames =  {"微信好友", "朋友圈", "新浪微博", "QQ好友", "QQ空间", "复制链接"};
    /**
     * Must match shareNames in length and order; getCount uses shareNames alone, so a name without
     * an icon would throw ArrayIndexOutOfBoundsException here.
     */
    private int[] shareIcons =  new int[]{R.mipmap.icon_weixin, R.mipmap.icon_friends, R.mipmap.icon_weibo,
            R.mipmap.icon_qq, R.mipmap.icon_qqzone, R.mipmap.icon_copyurl};
    private LayoutInflater inflater;

    public ShareAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shareNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are reused but looked up again on every bind, since no holder is kept.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_share, null);
        }
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_shareitem);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_shareitem);
        iconView.setImageResource(shareIcons[position]);
        textView.setText(shareNames[position]);

        return convertView;
    }
}
