/*
 * An Android service, bound and started, that downloads an APK update and shows its progress in a
 * notification. It opens the installer only when the file's package name and signatures match the
 * running app. A client binds and hands the download URL to DownloadBinder. A background thread
 * started in onCreate polls that shared url field each second and begins the download once the
 * field is non-empty. startDownload builds a Retrofit call whose OkHttp client wraps responses in
 * ProgressResponseBody. The FileDownloadCallback it creates, given the target directory and file
 * name, reports progress, success and failure, which drive updateProgress, cancelNotification and
 * the signature check.
 */
package com.project.mishiyy.mishiyymarket.http;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.download.FileDownloadCallback;
import com.project.mishiyy.mishiyymarket.download.ProgressResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 下载新版本 Apk
 */

public class DownLoadService extends Service {

    /**
     * Set in onStartCommand and onBind. The notification, package checks and installer all read
     * it, so a download needs one of those to have run first.
     */
    private Context context;
    private Retrofit.Builder retrofitBuilder;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Target directory on external storage. Every download is saved here under apkName.
     */
    private String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "M_DEFAULT_DIR";
    private String apkName = "store.apk";
    /**
     * Last percentage passed to updateProgress. It is used to skip notification updates when the
     * percentage has not grown.
     */
    private int progress = 0;
    /**
     * Fixed id so that showNotification, updateProgress and cancelNotification all act on the same
     * notification.
     */
    private int notificationId = 1000;
    /**
     * Written by DownloadBinder and read by the polling thread, hence volatile. The empty string
     * means no URL has arrived yet.
     */
    private volatile String url = "";
    /**
     * Keeps the polling loop alive. It is cleared once a download starts or when the service is
     * destroyed.
     */
    private volatile boolean downloading = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the polling thread at its next loop check, after the current one-second sleep.
        downloading =false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloading = true;
        // 轮询等待通过 Binder 设置下载地址，设置后开始下载
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Each pass sleeps one second, then starts the download if a URL has arrived and
                // stops polling. Any exception is logged and polling goes on.
                while (downloading) {
                    Log.i("url", url);
                    try {
                        sleep(1000);
                        if (!TextUtils.equals(url, "")) {
                            startDownload(url);
                            downloading = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Handed to clients by onBind. setUrl only stores the URL, and the polling thread picks it up
     * within about a second.
     */
    public class DownloadBinder extends Binder {
        public void setUrl(String downloadUrl) {
            url = downloadUrl;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // If a URL is already set, a start request begins a download directly, without waiting for
        // the polling thread.
        if (!TextUtils.equals(url, "")) {
            startDownload(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Sets context before returning the binder, so context is available by the time a client
        // calls setUrl and startDownload runs.
        context = this;
        return new DownloadBinder();
    }

    /**
     * 开始下载
     */
    private void startDownload(String fileUrl) {
        // The notification is shown before the request is enqueued, so progress updates already
        // have a builder and manager to use.
        showNotification();
        if (retrofitBuilder == null) {
            retrofitBuilder = new Retrofit.Builder();
        }
        // Retrofit needs a base URL even though getFile passes an explicit @Url. An absolute
        // fileUrl replaces the base, and a relative one is resolved against it.
        Retrofit retrofit = retrofitBuilder
                .baseUrl("https://wap.store.example/shopping/")
                .client(buildClient()).build();
        DownloadApi download = retrofit.create(DownloadApi.class);
        Call<ResponseBody> call = download.getFile(fileUrl);
        FileDownloadCallback callback = new FileDownloadCallback(downloadDir, apkName) {
            @Override
            public void onSuccess(File file) {
                Log.e("alias", "请求成功");
                cancelNotification();
                // Only an APK with this app's package name and signatures goes to the installer.
                // Otherwise the file stays on disk and the mismatch is only logged.
                if (hasSameSignatureAsApp(file)) {
                    installApk(file);
                } else {
                    Log.e("alias", "apk 签名不一致");
                }
            }

            @Override
            public void onProgress(long done, long total) {
                Log.e("alias", done + "----" + total);
                // An empty answer (total 0) shows no progress instead of dividing by zero.
                long percent = total > 0 ? done * 100 / total : 0;
                updateProgress(percent);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("alias", "请求失败");
                cancelNotification();
            }
        };
        call.enqueue(callback);
    }


    /**
     * 检查下载的 apk 与当前应用包名和签名一致
     */
    private boolean hasSameSignatureAsApp(File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Returns false if the archive cannot be parsed, carries no signatures or names a
        // different package, before the installed package is queried.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element, so both the number of signatures and
            // their order must match.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装下载好的 apk
     */
    private void installApk(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 创建可以监听下载进度的 okhttp
     */
    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(100000L, TimeUnit.SECONDS);
        // As a network interceptor, it replaces the body of each network response with a
        // ProgressResponseBody built from the original response.
        builder.networkInterceptors().add(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse))
                        .build();
            }
        });
        return builder.build();
    }


    /**
     * 下载用的 Retrofit 接口
     */
    public interface DownloadApi {
        @GET
        Call<ResponseBody> getFile(@Url String fileUrl);
    }

    public void showNotification() {
        // Starts at 0% with a determinate bar out of 100. updateProgress later edits this same
        // builder.
        notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("0%")
                .setContentTitle("孕婴商城更新")
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    public void updateProgress(long percent) {
        // Posts only when the percentage grows. With progress at 40, a call with 40 changes
        // nothing, while 41 updates the text and the bar. progress is stored either way.
        if (progress < (int) percent) {
            notificationBuilder.setContentText(percent + "%");
            notificationBuilder.setProgress(100, (int) percent, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        progress = (int) percent;
    }


    public void cancelNotification() {
        notificationManager.cancel(notificationId);
    }
}
