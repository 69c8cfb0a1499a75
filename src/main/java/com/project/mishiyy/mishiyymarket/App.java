/*
 * Holds process-wide state for the app. onCreate publishes the instance in a static field, opens
 * the private "config" preferences with one shared editor, reads the version name and then passes
 * it with the app id to the HotFixManager builder. Activities register through addActivity and
 * removeActivity, and exitApp finishes the ones still listed before ending the process.
 * getMetaData is a static helper that reads one string from the manifest meta-data.
 */
package com.project.mishiyy.mishiyymarket;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.PatchLoadStatusListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Application singleton. onCreate sets the static instance, shared preferences and app info, and
 * keeps the list of registered activities, until they are destroyed, that exitApp finishes.
 */
public class App extends Application {

    public static String versionName;
    public static String appId;
    /**
     * BaseActivity adds itself at the end of its onCreate and removes itself in onDestroy, so the
     * list holds only activities not yet destroyed.
     */
    private List<Activity> activities = new LinkedList();
    public static App instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public static long customerId = 0;
    public static String customerPhone = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that any code reaching App.instance, including every BaseActivity, finds
        // it.
        instance = this;
        prefs = getSharedPreferences("config", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        initAppInfo();
        // Must follow initAppInfo, which fills the versionName and appId that the hotfix builder
        // reads.
        initHotfix();
    }

    @Override
    protected void attachBaseContext(Context base) {
    	super.attachBaseContext(base);
    	// Installs MultiDex before onCreate runs, so classes in secondary dex files can be loaded
    	// from then on.
    	MultiDex.install(this);
    }
    
    public static String getMetaData(Context context, String key) {
        String result = null;
        // A null context or empty key returns null without asking the PackageManager, and a
        // missing key or absent meta-data bundle also yields null.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    result = ai.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void initAppInfo() {
        appId = "YOUR_APP_ID";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            // Any failure reading the package info falls back to a fixed default version name.
            versionName = "1.0.0";
        }
    }

    private void initHotfix(){
        HotFixManager.getInstance()
        .setContext(this).setAppVersion(versionName)//应用版本
        .setAppId(appId)
        .setAesKey("YOUR_AES_KEY")//本地补丁加密key
        .setSupportHotpatch(true)//是否支持热修复
        .setEnableDebug(true)//是否打印Log
        .setPatchLoadStatusStub(new PatchLoadStatusListener() {
            @Override   
            public void onload(final int mode, final int code, final String info, final int handlePatchVersion) {
            }
        })
        .initialize();
    }
    
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes each listed activity and skips null entries. The finally block ends the process
	 * with status 0 even when finishing throws, so this method never returns normally.
	 */
	public void exitApp() {
		try {
			 for (Activity activity : activities) {
					 if (activity != null) {
						 activity.finish();
					 }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally
		{
	        System.exit(0);
		}
	}


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
