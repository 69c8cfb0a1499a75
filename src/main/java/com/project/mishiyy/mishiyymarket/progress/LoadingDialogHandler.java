/*
 * Shows and dismisses one LoadingDialog in response to SHOW and HIDE messages. Callers on any
 * thread can drive it by sending messages, which run on this Handler's thread. At most one dialog
 * exists at a time, and when cancelable, a user cancel of the dialog is passed to the
 * CancelListener.
 */
package com.project.mishiyy.mishiyymarket.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ui.view.LoadingDialog;

/**
 * 此对象用于在使用异步请求数据时显示加载等待提示对话框
 *
 */
 
public class LoadingDialogHandler extends Handler {
	/** 显示对话框的信息 */
	public static final int SHOW_PROGRESS_DIALOG = 1;
	/** 隐藏对话框的信息 */
	public static final int HIDE_PROGRESS_DIALOG = 2;

	/** 上下文对象 */
	private Context context;
	/** 进度对话框资源 */
	private LoadingDialog dialog;
	/** 取消监听器 */
	private CancelListener cancelListener;
	/** 是否可以被取消 */
	private boolean cancelable;

	/**
	 * 构造
	 * @param context 上下文对象
	 * @param cancelListener 扩展类型的取消监听器   {@link CancelListener}
	 * @param cancelable 是否可以被取消
	 */
	public LoadingDialogHandler(Context context, CancelListener cancelListener, boolean cancelable) {
		this.context = context;
		this.cancelListener = cancelListener;
		this.cancelable = cancelable;
	}

	/**
	 * 显示进度对话框
	 */
	private void showDialog() {
		// A show message while a dialog exists does nothing, so repeated shows do not stack
		// dialogs.
		if (dialog == null) {
			dialog = new LoadingDialog(context,R.style.CustomDialog);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setCancelable(cancelable);
			// The listener is attached only for cancelable dialogs, and cancelListener must then
			// be non-null for a cancel to succeed.
			if (cancelable) {
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						cancelListener.onCancel();
					}
				});
			}
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	/**
	 * 隐藏或取消对话框显示
	 */
	private void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the reference lets the next show message build a fresh dialog.
			dialog = null;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		switch (msg.what) {
			case SHOW_PROGRESS_DIALOG:
				showDialog();
				break;
			case HIDE_PROGRESS_DIALOG:
				dismissDialog();
				break;
		}
	}
}
