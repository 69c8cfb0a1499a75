/*
 * Runs onPreExecute on the calling thread and doInBackground on a new thread. When the background
 * work returns, an empty message to a main-Looper Handler runs onPostExecute on the main thread.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 后台异步任务类父类
 */
public abstract class BackgroundTask {
	
	//主线程Handler
	private Handler mainHandler=new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg){
			onPostExecute();
		}
	};
	
	/**后台线程执行方法*/
	public abstract void doInBackground();
	
	/**主线程前执行方法*/
	public void onPreExecute(){};
	/**主线程后处理执行方法*/
	public void onPostExecute(){}; 
	/**后台异步执行方法*/
	public void execute(){
		onPreExecute();
		new Thread(){
			public void run(){
				doInBackground();
				mainHandler.sendEmptyMessage(0);
			}
		}.start();
	};

}
