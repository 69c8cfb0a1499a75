/*
 * Base for screens. onCreate sets up the window, shares the App preferences, inflates the layout
 * from getLayoutId and calls initView. It then applies the isPush preference to Umeng push, logs
 * the device token and configures Umeng analytics, and only after that calls initListeners and
 * initData. Last, it warns when there is no network and registers the activity with App, which
 * onDestroy undoes. onResume and onPause report to MobclickAgent.
 */
package com.project.mishiyy.mishiyymarket.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.goodsspec.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public abstract class BaseActivity extends FragmentActivity {
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Relies on App.onCreate having already run, which the framework does before it creates
        // any activity.
        prefs = App.instance.prefs;
        prefsEditor = App.instance.prefsEditor;
        setContentView(getLayoutId());
        initView();
        // Push stays enabled unless "isPush" has been stored as false.
        boolean isPush = prefs.getBoolean("isPush", true);
        PushAgent mPushAgent = PushAgent.getInstance(App.instance);
        if (isPush) {
            mPushAgent.enable();
        } else {
            mPushAgent.disable();
        }
        String device_token = UmengRegistrar.getRegistrationId(App.instance);
        // Log.i throws on a null message, so a token that is not yet registered is caught here
        // instead of failing onCreate.
        try {
            Log.i("device_token", device_token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PushAgent.getInstance(App.instance).onAppStart();
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.setSessionContinueMillis(30000L);
        MobclickAgent.setScenarioType(App.instance, MobclickAgent.EScenarioType.E_UM_NORMAL);
        initListeners();
        initData();
        checkNetwork();
        App.instance.addActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * 判读网络连接情况
     *
     * @return true 为可用 false 不可用
     */
    protected boolean checkNetwork() {
        if (!NetworkUtils.isNetworkConnected(this)) {
          Toast.makeText(App.instance,"手机无可用网络",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(App.instance);
    }
    
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(App.instance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.instance.removeActivity(this);
    }
}
