/*
 * A ListView that measures itself tall enough for every item, so that inside a scrolling page it
 * shows all rows instead of scrolling on its own.
 */
package com.project.mishiyy.mishiyymarket.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView：按全部子项的高度测量，放在可滚动的页面中显示全部内容
 */
public class MyListview extends ListView {

    public MyListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size clear of the mode bits of a MeasureSpec, and
        // AT_MOST lets the list report its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
