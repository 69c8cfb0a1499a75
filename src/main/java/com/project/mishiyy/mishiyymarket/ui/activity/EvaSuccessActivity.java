/*
 * Shows the screen reached after evaluations upload; tapping its one bound text view opens
 * WaitEvaluateListActivity and closes this screen.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;

public class EvaSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_evasuccess)
    TextView tv_evasuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evasuccess;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.tv_evasuccess)
    void tv_evasuccessClick() {
        // The intent uses the application context but is started from this activity, and finish
        // removes this screen so going back from the list does not return here.
        Intent intent = new Intent(App.instance, WaitEvaluateListActivity.class);
        startActivity(intent);
        this.finish();
    }
}
