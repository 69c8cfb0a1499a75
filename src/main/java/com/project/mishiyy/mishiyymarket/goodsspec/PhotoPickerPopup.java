/*
 * Shows a bottom sheet with take-photo, pick-photo and cancel rows, all wired to one click
 * listener from the caller. The sheet dismisses itself when the user lifts a finger above it.
 * Everything is set up in the constructor.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.project.mishiyy.mishiyymarket.R;

public class PhotoPickerPopup extends PopupWindow{

    private View contentView;
    private RelativeLayout takePhotoLayout;
    private RelativeLayout pickPhotoLayout;
    private RelativeLayout cancelLayout;
    
    @SuppressLint("InflateParams")
	public PhotoPickerPopup(Context activity, View.OnClickListener itemsOnClick){
    	super(activity);
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.selectpiclayout, null);
        takePhotoLayout = (RelativeLayout)contentView.findViewById(R.id.takePhotoBtn);
        pickPhotoLayout = (RelativeLayout)contentView.findViewById(R.id.pickPhotoBtn);
        cancelLayout = (RelativeLayout)contentView.findViewById(R.id.cancelBtn);
        
        // All three rows share one listener, so it has to tell them apart by the clicked view.
        // None of the rows dismisses the popup here.
        cancelLayout.setOnClickListener(itemsOnClick);
        pickPhotoLayout.setOnClickListener(itemsOnClick);
        takePhotoLayout.setOnClickListener(itemsOnClick); 
        
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        
        // 点击弹出布局上方的区域时关闭窗口
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
			@Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top edge, in the content view's coordinates, is the boundary. With a
                // top of 300, lifting a finger at y 120 closes the popup, while lifting at y 450
                // does not.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                       dismiss();
                    }
                }                
                // Every touch that reaches the content view is reported as handled, whether or not
                // it closed the popup.
                return true;
            }
        });
    }
    
}
