/*
 * Retrofit callback that saves a response body to directory/fileName and reports progress. The
 * constructor subscribes to DownloadProgress events on RxBus, which ProgressResponseBody posts
 * while the body is read, and passes them to onProgress on the Android main thread. onResponse
 * copies the stream to the file, calls onSuccess and drops the subscription. A failure drops it
 * too and goes to onFailure, which subclasses supply from Callback.
 */
package com.project.mishiyy.mishiyymarket.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一个可以把本地文件保存下来，并且返回下载进度的Callback
 */
public abstract class FileDownloadCallback implements Callback<ResponseBody> {
    private String directory, fileName;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public FileDownloadCallback(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;

        // Subscribes before the request runs, so early progress events are not missed. The bus is
        // shared, so this subscriber also sees DownloadProgress events posted for any other
        // download in flight.
        subscribeProgress();
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            writeResponseToFile(response);
        } catch (Exception e) {
            // A failed write drops the progress subscription and reports to onFailure.
            e.printStackTrace();
            unsubscribe();
            onFailure(call, e);
        }
    }

    public File writeResponseToFile(Response<ResponseBody> response) throws Exception {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // Copies in chunks of 20 * 1024 = 20480 bytes, and read returns -1 at the end of the
        // stream.
        byte[] buff = new byte[20 * 1024];
        try {
            File directory = new File(this.directory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            inputStream = response.body().byteStream();
            File file = new File(directory, fileName);
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int len = inputStream.read(buff);
                if (len == -1) {
                    break;
                }
                fileOutputStream.write(buff, 0, len);
            }
            // onSuccess runs before the streams close in finally, on the thread that called
            // onResponse.
            onSuccess(file);
            unsubscribe();
            return file;
        } finally {
            inputStream.close();
            fileOutputStream.close();
        }
    }

    private void subscribeProgress() {
        subscriptions.add(RxBus.getInstance().toObservable(DownloadProgress.class)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DownloadProgress>() {
                    @Override
                    public void call(DownloadProgress downloadProgress) {
                        onDownloadProgress(downloadProgress);
                    }

                    public void onDownloadProgress(DownloadProgress progress) {
                        onProgress(progress.getDone(), progress.getTotal());
                    }
                }));
    }

    private void unsubscribe() {
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    public abstract void onProgress(long done, long total);

    public abstract void onSuccess(File file);
}
