/*
 * Shows a list of benefit entries framed by an inflated header view and footer view. initView
 * binds the views and adds the header and footer. initListeners fills BenefitAdapter with six
 * locally built entries and sets it on the list. The back button closes the screen and stays
 * dimmed until backHandler restores it a second later.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.model.BenefitData;
import com.project.mishiyy.mishiyymarket.ui.adapter.BenefitAdapter;

import java.util.ArrayList;

public class BenefitActivity extends BaseActivity {

    @BindView(R.id.rl_back_benefit)
    RelativeLayout rl_back_benefit;
    @BindView(R.id.lv_benefit)
    ListView lv_benefit;
    private View headerView;
    private View footerView;
    private BenefitAdapter adapter;
    private ArrayList<BenefitData> benefits;

    Handler backHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_benefit.setAlpha(1.0f);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_benefit;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // 头布局
        headerView = View.inflate(App.instance, R.layout.headerview_backf7, null);
        footerView = View.inflate(App.instance, R.layout.footview_backf7, null);
        lv_benefit.addHeaderView(headerView);
        lv_benefit.addFooterView(footerView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        adapter = new BenefitAdapter();
        benefits = new ArrayList<>();
        // Six identical entries with the same price, expiry text and rule are built here, and no
        // data is fetched.
        for (int i=0;i<6;i++){
            BenefitData benefit = new BenefitData();
            benefit.setPrice("50");
            benefit.setTime("有效期至2016年09月10日");
            benefit.setRule("仅限奶粉类产品使用");
            benefits.add(benefit);
        }

        adapter.setBenefits(benefits);
        lv_benefit.setAdapter(adapter);
    }

    @OnClick(R.id.rl_back_benefit)
    void iv_back_benefitClick() {
        // Dims the back button to half opacity, and backHandler brings it back to full after 1000
        // ms.
        this.onBackPressed();
        rl_back_benefit.setAlpha(0.5f);
        backHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
