/*
 * Offers an update and downloads it through DownLoadService. checkUpdate asks
 * VersionUtils.compareVersion and shows a dialog when the result is below 2; otherwise only a
 * manual check shows a toast. Choosing to update binds the service with this object as its
 * ServiceConnection. The download URL goes to the binder at once if one is already connected;
 * otherwise it waits in pendingUrl until onServiceConnected delivers it.
 */
package com.project.mishiyy.mishiyymarket;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import com.project.mishiyy.mishiyymarket.goodsspec.VersionUtils;
import com.project.mishiyy.mishiyymarket.http.DownLoadService;

public class UpdateChecker implements ServiceConnection {  
    private Context context;  
    /**
     * Null until the first onServiceConnected, and stays set afterwards because
     * onServiceDisconnected does not clear it.
     */
    private DownLoadService.DownloadBinder binder = null;  
    // 服务尚未连接时暂存的下载地址
    private String pendingUrl;
  
    public UpdateChecker(Context context) {  
        super();  
        this.context = context;  
    }  
  
    /** 
     * @param isManual 
     *            true:手动检测更新,已是最新版本时会提示
     * @param versionUrl 
     *            新版本的下载地址
     */  
    public void checkUpdate(boolean isManual, String versionUrl) {  
  
        // The dialog is shown only when compareVersion returns less than 2. Otherwise only a
        // manual check (isManual) gets the toast.
        if (VersionUtils  
                  .compareVersion(context)< 2) {  
  
          // The dialog text is a fixed string, not taken from versionUrl.
          showUpdateDialog("更新内容"+"\n"+"    1. xxx"+"\n"+"    2. xxx"+"\n"+"    ",versionUrl);  
        }  
        else {  
            if (isManual) {  
                // 当前已经是最新版本  
                Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();  
            }  
        }  
    }  
  
    /** 
     * 显示升级的对话框 
     */  
    private void showUpdateDialog(String message, final String versionUrl) {  
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);  
        dialog.setTitle("更新提示");  
        dialog.setMessage(message);  
        dialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss();  
  
                // 绑定后台下载  
                context.bindService(  
                        new Intent(context, DownLoadService.class), UpdateChecker.this,  
                        Context.BIND_AUTO_CREATE);  
                  
                // bindService connects asynchronously, so on the first click binder is still null
                // and the URL is parked in pendingUrl. A click after the connection exists passes
                // the URL straight to the binder.
                if (binder != null) {
                    binder.setUrl(versionUrl);  
                } else {
                    pendingUrl = versionUrl;
                }
            }  
        });  
  
        dialog.setNegativeButton("以后更新", new DialogInterface.OnClickListener() {  
  
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss();  
            }  
        });  
  
        dialog.create().show();  
    }  
  
    @Override  
    public void onServiceConnected(ComponentName name, IBinder service) {  
        binder = (DownLoadService.DownloadBinder) service;  
        // Delivers and clears a URL parked before the connection existed, so it is sent only once.
        if (pendingUrl != null) {
            binder.setUrl(pendingUrl);
            pendingUrl = null;
        }
    }  
  
    @Override  
    public void onServiceDisconnected(ComponentName name) {  
    }  
  
}
