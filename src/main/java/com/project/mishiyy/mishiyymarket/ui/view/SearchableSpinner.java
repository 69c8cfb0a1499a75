/*
 * A Spinner subclass that adds a nested listener interface for a chosen item given as text. It
 * adds no other behaviour.
 */
package com.project.mishiyy.mishiyymarket.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * 可搜索的下拉框；选中一项时回调该项的文字
 */
public class SearchableSpinner extends Spinner {

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
