/*
 * A ProgressDialog preset with a loading message that a tap outside the dialog does not dismiss.
 */
package com.project.mishiyy.mishiyymarket.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求时显示的加载对话框
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setMessage("加载中...");
        setCanceledOnTouchOutside(false);
    }
}
