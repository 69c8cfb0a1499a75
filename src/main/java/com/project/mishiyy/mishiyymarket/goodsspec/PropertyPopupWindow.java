/*
 * Shows a bottom popup with two buttons, and each one only closes it. As with the payment popup,
 * the constructor keeps the Context and initView must be called before showing to inflate the
 * layout and set up the window.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.project.mishiyy.mishiyymarket.R;

public class PropertyPopupWindow extends PopupWindow {

    private RelativeLayout overButton;
    private RelativeLayout cancelButton;
    private Context context;

    /**
     * Only keeps the context; initView inflates the layout with it.
     */
    public PropertyPopupWindow(Context context) {
        this.context = context;
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.scan_goods_propertylayout, null);
        overButton = (RelativeLayout) view.findViewById(R.id.rl_property_over);
        // The "over" and cancel buttons both just dismiss, so no choice is kept.
        overButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        cancelButton = (RelativeLayout) view.findViewById(R.id.rl_property_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        // The same window setup as PayPopupWindow: full width, sized to its content, focusable,
        // and animated from the bottom.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key events, such as back, away from the activity below.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);


    }

}
