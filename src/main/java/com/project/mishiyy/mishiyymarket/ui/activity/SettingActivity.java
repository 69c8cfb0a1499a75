/*
 * Shows the app's cache size and lets the user toggle a push preference, clear the cache, open the
 * about page and log out. State lives in the inherited prefs and prefsEditor preferences, and each
 * change is committed at once. Logging out also resets App.customerId and restarts at
 * HomeActivity. After clearing, the cache label is recomputed from getCacheDir.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.goodsspec.CacheCleaner;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置界面
 *
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_setting_cache)
    TextView tv_setting_cache;
    @BindView(R.id.rl_back_setting)
    RelativeLayout rl_back_setting;
    @BindView(R.id.rl_setting_aboutus)
    RelativeLayout rl_setting_aboutus;
    @BindView(R.id.iv_setting_push)
    ImageView iv_setting_push;
    @BindView(R.id.rl_cancellogin)
    RelativeLayout rl_cancellogin;

    Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_back_setting.setAlpha(1.0f);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "EnterSettings");
        super.onCreate(savedInstanceState);
        try {
            // Runs after super.onCreate, so tv_setting_cache must already be bound by then. If the
            // size cannot be computed, the stack trace is printed and the label keeps its layout
            // text.
            tv_setting_cache.setText(CacheCleaner.getFormattedSize(this.getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The "isPush" key defaults to true, so with no stored value the switch shows on.
        // iv_setting_pushClick uses the same default.
        if (prefs.getBoolean("isPush",true)) {
            iv_setting_push.setImageResource(R.mipmap.switch_on);
        }else {
            iv_setting_push.setImageResource(R.mipmap.switch_off);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.rl_back_setting)
    void iv_back_settingClick() {
        onBackPressed();
        // The back area is dimmed after leaving, and backHandler restores it to full opacity 1000
        // ms later.
        rl_back_setting.setAlpha(0.5f);
        backHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @OnClick(R.id.rl_setting_aboutus)
    void rl_setting_aboutusClick(){
        startActivity(new Intent(App.instance, AboutUsActivity.class));
    }

    @OnClick(R.id.rl_cancellogin)
    void rl_cancelloginClick(){
        // Logging out writes an empty token and customer id 0 and commits synchronously before
        // HomeActivity starts, so the next screen reads the cleared values. App.customerId is
        // reset too, for code that reads the in-memory copy.
        prefsEditor.putString("token","");
        prefsEditor.putLong("CUSTOMERID",0);
        prefsEditor.commit();
        App.customerId = 0;
        startActivity(new Intent(App.instance,HomeActivity.class));
        finish();
    }

    @OnClick(R.id.rl_setting_clearcache)
    void rl_setting_clearcacheClick() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确认清除缓存?").setPositiveButton
                ("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both the internal and the external caches are emptied, but the
                                // label is refreshed from the internal cache directory only.
                                CacheCleaner.clearCache(App.instance);
                                CacheCleaner.clearExternalCache(App.instance);
                                dialog.dismiss();
                                try {
                                    tv_setting_cache.setText(CacheCleaner.getFormattedSize(SettingActivity.this.getCacheDir()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.iv_setting_push)
    void iv_setting_pushClick(){
        // Flips the stored value and the switch image together. For example, a stored true, or no
        // value yet, becomes false with the off image.
        if (prefs.getBoolean("isPush",true)) {
            iv_setting_push.setImageResource(R.mipmap.switch_off);
            prefsEditor.putBoolean("isPush",false);
            prefsEditor.commit();
        }else {
            iv_setting_push.setImageResource(R.mipmap.switch_on);
            prefsEditor.putBoolean("isPush",true);
            prefsEditor.commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
