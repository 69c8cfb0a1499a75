/*
 * Shows coupons in two lists, one selectable and one unusable, and hands the tapped selectable
 * coupon back to the caller. initListeners fills both lists with six entries built in a loop, each
 * with the same price, validity text and rule, and adds the same object to both lists. A tap on
 * the selectable list returns that entry under "benefit" with result code 2. The tap reaches the
 * activity through the static instance field, which is set in onCreate and cleared in onDestroy.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.model.BenefitData;
import com.project.mishiyy.mishiyymarket.ui.adapter.SelectableBenefitAdapter;
import com.project.mishiyy.mishiyymarket.ui.adapter.UnusableBenefitAdapter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选择优惠券
 *
 */

public class SelectBenefitActivity extends BaseActivity {

    @BindView(R.id.rl_back_selectbenefit)
    RelativeLayout rl_back_selectbenefit;
    @BindView(R.id.lv_selectbenefit_unuseful)
    ListView lv_selectbenefit_unuseful;
    @BindView(R.id.lv_selectbenefit_useful)
    ListView lv_selectbenefit_useful;

    /**
     * Non-null only while this activity is alive. The item click reads it, and both adapters get
     * it as their context.
     */
    public static SelectBenefitActivity instance;

    /**
     * Each list must stay in step with the rows of its list view, because the click handler looks
     * up usefulList by position.
     */
    private ArrayList<BenefitData> usefulList, unusefulList;

    private SelectableBenefitAdapter usefulAdapter;
    private UnusableBenefitAdapter unusefulAdapter;

    Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_back_selectbenefit.setAlpha(1.0f);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectbenefit;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        lv_selectbenefit_useful.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The tapped position indexes usefulList directly. BenefitData is cast to
                // Serializable so it can go into the Bundle.
                bundle.putSerializable("benefit", (Serializable) usefulList.get(position));
                intent.putExtras(bundle);
                SelectBenefitActivity.instance.setResult(2, intent);
                onBackPressed();
            }
        });
    }

    @Override
    protected void initListeners() {
        usefulList = new ArrayList<BenefitData>();
        unusefulList = new ArrayList<BenefitData>();

        BenefitData benefitData;
        // Each pass creates one object and adds it to both lists. After six passes each list holds
        // the same six instances, so changing one entry changes it in both lists.
        for (int i = 0; i < 6; i++) {
            benefitData = new BenefitData();
            benefitData.setPrice("50");
            benefitData.setTime("有效期至2016年09月10日");
            benefitData.setRule("仅限奶粉类产品使用");

            usefulList.add(benefitData);
            unusefulList.add(benefitData);
        }

        usefulAdapter = new SelectableBenefitAdapter(SelectBenefitActivity.instance, usefulList);
        unusefulAdapter = new UnusableBenefitAdapter(SelectBenefitActivity.instance, unusefulList);

        lv_selectbenefit_useful.setAdapter(usefulAdapter);
        lv_selectbenefit_unuseful.setAdapter(unusefulAdapter);
    }

    @OnClick(R.id.rl_back_selectbenefit)
    void rl_back_selectbenefitClick() {
        onBackPressed();
        // The back area is dimmed after leaving, and backHandler restores it to full opacity 1000
        // ms later.
        rl_back_selectbenefit.setAlpha(0.5f);
        backHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance != null) {
            instance = null;
        }
    }
}
