/*
 * A TextView that stores a selected flag. setSelect only records it, without changing the view's
 * appearance or redrawing, so callers style it themselves.
 */
package com.project.mishiyy.mishiyymarket.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可选中的文字标签，记录是否被选中；选中的样式由使用者设置
 */
public class SelectTextView extends TextView {

    private boolean selectState;

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelect(boolean select) {
        selectState = select;
    }

    public boolean isSelectState() {
        return selectState;
    }
}
