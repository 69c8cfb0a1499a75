/*
 * Connects an RxJava 1 request to a DataCallback and shows a cancelable loading dialog while the
 * request runs. onStart posts a show message to a LoadingDialogHandler. onNext passes each item to
 * the callback. onCompleted or onError posts a hide message. When the user cancels the dialog,
 * onCancel is called and unsubscribes the request.
 */
package com.project.mishiyy.mishiyymarket.callback;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import com.project.mishiyy.mishiyymarket.progress.CancelListener;
import com.project.mishiyy.mishiyymarket.progress.LoadingDialogHandler;

import rx.Subscriber;

/**
 * 此对象用于网络交互订阅事件
 *
 */
public class ApiSubscriber<T> extends Subscriber<T> implements CancelListener {
    private DataCallback callback;
    private LoadingDialogHandler loadingHandler;
    private Context context;

    public ApiSubscriber(DataCallback callback, Context context) {
        super();
        this.callback = callback;
        this.context = context;
        // The handler binds to the Looper of the thread that runs this constructor, so the dialog
        // is shown and hidden on that thread whichever thread emits events; passing this routes
        // dialog cancellation to onCancel.
        loadingHandler=new LoadingDialogHandler(context,this,true);
    }
    /**
     * 显示加载对话框
     */
    private void showLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(LoadingDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 隐藏加载对话框
     */
    private void hideLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(LoadingDialogHandler.HIDE_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler turns a second hide into a no-op, and a later onStart would
            // show nothing.
            loadingHandler = null;
        }
    }
    @Override public void onStart() {
        showLoading();
    }

    @Override
    public void onCompleted() {
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Timeouts and failed connections show the same user message; any other error is only
        // logged, as "null" when it has no message.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context,"连接超时,请检查网络状态或稍后再试",Toast.LENGTH_SHORT).show();
        }else if (e instanceof ConnectException) {
            Toast.makeText(context,"连接超时,请检查网络状态或稍后再试",Toast.LENGTH_SHORT).show();
        }else{
            Log.i("errormessage:",String.valueOf(e.getMessage()));
        }
        hideLoading();
    }

    @Override
    public void onNext(T t) {
        if (callback != null)
            callback.onResult(t);
    }

    @Override
    public void onCancel() {
        // The check skips unsubscribing when the subscription has already ended.
        if (!isUnsubscribed())
            unsubscribe();
    }
}
