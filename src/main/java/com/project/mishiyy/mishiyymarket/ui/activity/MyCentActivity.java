/*
 * Shows a points balance and a list of point transactions built from fixed sample entries.
 * initListeners fills the list, sums it into totalPoints, shows that sum and attaches the adapter.
 * Pull-down on the list container is turned off. The back button dims itself, and fadeHandler
 * restores it after one second.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.goodsspec.PullRefreshListener;
import com.project.mishiyy.mishiyymarket.model.CentData;
import com.project.mishiyy.mishiyymarket.ui.adapter.CentAdapter;

import java.util.ArrayList;

public class MyCentActivity extends BaseActivity {

	@BindView(R.id.lv_mycent_trans)
	ListView lv_mycent_trans;
	@BindView(R.id.rl_back_mycent)
	RelativeLayout rl_back_mycent;
	@BindView(R.id.tv_cent)
	TextView tv_cent;
	@BindView(R.id.prtl_mycent)
	PullToRefreshLayout prtl_mycent;

	private CentAdapter centAdapter;
	private ArrayList<CentData> centList;

	Handler fadeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			rl_back_mycent.setAlpha(1f);
		};
	};
	/**
	 * Running sum over centList. It starts at 0 and is only changed by the single pass in
	 * initListeners.
	 */
	private int totalPoints = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mycent;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		// Pull-down refresh is disabled; any remaining pull gestures go to the shared
		// PullRefreshListener.
		prtl_mycent.setPullDownEnable(false);
		prtl_mycent.setOnPullListener(new PullRefreshListener());
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		centList = new ArrayList<>();
		centAdapter = new CentAdapter();

		for (int i = 0; i < 6; i++) {
			CentData cent = new CentData();
			cent.setSource("购物送积分 (商品号: 2195401)");
			cent.setTime("2016-08-08 21:23:00");
			cent.setDetails(106);
			cent.setStatus(true);

			centList.add(cent);
		}

		for (int i = 0; i < 4; i++) {
			CentData cent = new CentData();
			cent.setSource("消费扣积分 (商品号: 2195401)");
			cent.setTime("2016-08-08 21:23:00");
			cent.setDetails(82);
			cent.setStatus(false);

			centList.add(cent);
		}

		// Entries with status true add their amount and the rest subtract it: 6 × 106 − 4 × 82 =
		// 636 − 328 = 308, the value shown.
		for (CentData centData : centList) {
			if (centData.isStatus()) {
				totalPoints += centData.getDetails();
			} else {
				totalPoints -= centData.getDetails();
			}
		}
		// String.valueOf is needed because setText(int) would treat the number as a string
		// resource id.
		tv_cent.setText(String.valueOf(totalPoints));
		centAdapter.setCents(centList);
		lv_mycent_trans.setAdapter(centAdapter);
	}

	@OnClick(R.id.rl_back_mycent)
	void iv_back_mycentClick() {
		// Finishes the screen first; the dimming and the one-second restore then run on the
		// closing activity.
		onBackPressed();

		rl_back_mycent.setAlpha(0.5f);
		fadeHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
