/*
 * Chooses the first screen after launch: it reads the isFirst flag, sets updatedialog to true,
 * then opens GuideActivity or HomeActivity and closes itself.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    private String tag = "MySplashActivity";
    private boolean isFirstLaunch;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void initListeners() {

        // A missing isFirst key counts as a first launch, so a fresh install goes to the guide.
        isFirstLaunch = prefs.getBoolean("isFirst", true);
        prefsEditor.putBoolean("updatedialog", true);
        prefsEditor.commit();

        navigateNext();
    }

    private void navigateNext() {
        if (isFirstLaunch) {
            startActivity(new Intent(App.instance, GuideActivity.class));
            // finish removes the splash from the back stack in both branches, so pressing back on
            // the next screen does not return here.
            finish();
        } else {
            startActivity(new Intent(App.instance, HomeActivity.class));
            finish();
        }
    }


}
