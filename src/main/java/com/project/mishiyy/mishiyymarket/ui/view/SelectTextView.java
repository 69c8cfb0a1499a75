package com.project.mishiyy.mishiyymarket.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.project.mishiyy.mishiyymarket.R;

/**
 * 规格选项：选中时红底白字，未选中时灰底黑字
 */
public class SelectTextView extends TextView {

    private boolean selectState;

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelect(boolean select) {
        selectState = select;
        setBackgroundResource(select ? R.drawable.bg_flowview_red : R.drawable.bg_flowview);
        setTextColor(getResources().getColor(select ? R.color.red : R.color.black6));
    }

    public boolean isSelectState() {
        return selectState;
    }
}
