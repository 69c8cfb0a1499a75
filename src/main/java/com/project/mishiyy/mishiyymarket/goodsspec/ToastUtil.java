/*
 * Shows toasts through a lazily created singleton that must get a Context through init before any
 * show call. The short and long methods make a new toast on the calling thread each time.
 * showToastAsync posts to the main thread and reuses one shared toast, so rapid calls replace its
 * text instead of queueing several toasts.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 此工具类用于显示Toast提示
 *
 */
public class ToastUtil {

	private static ToastUtil instance;
	private Context context;
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	private static Toast toast = null;
	private static Object lock = new Object();

	/**
	 * 获取单例对象
	 * @return 返回该对象唯一实例
	 */
	public static ToastUtil getInstance() {
		if (instance == null) {
			instance = new ToastUtil();
		}
		return instance;
	}

	/**
	 * 初始化上下文
	 * @param context 上下文对象
	 */
	public void init(Context context) {
		this.context = context;
	}

	/**
	 * 显示Toast.默认短时显示
	 * @param msg 要显示的消息
	 * @return 创建的toast
	 */
	public Toast showToast(String msg) {
		return showShortToast(msg);
	}

	/**
	 * 短时显示Toast
     * @param msg 要显示的消息
     * @return 创建的toast
	 */
	public Toast showShortToast(String msg) {
		Toast newToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		newToast.show();
		return newToast;
	}

	/**
	 * 长时显示Toast
	 * @param msg 要显示的消息
	 */
	public void showLongToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示Toast的异步线程
	 * @param msg 要显示的消息
	 */
	public void showToastAsync(final String msg) {
		// The new thread only posts to the main Handler, so the shared toast is always touched on
		// the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (lock) {
							if (toast != null) {
								toast.setText(msg);
								toast.setDuration(Toast.LENGTH_SHORT);
							} else {
								// The shared toast keeps the context from its first creation;
								// later calls change only its text and duration.
								toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
							}
							toast.show();
						}
					}
				});
			}
		}).start();
	}
}
