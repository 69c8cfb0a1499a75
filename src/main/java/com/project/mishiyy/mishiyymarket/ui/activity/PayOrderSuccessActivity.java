/*
 * Shows the paid amount after an order is paid and sends the user onward: to the home screen (one
 * button adds an "id" extra of 1), to the order's detail screen keyed by orderId, or back. The
 * amount and order id come in as the intent extras "money" and "orderId", are read in onCreate,
 * and are then used by the price label and the detail-screen button. Views and click methods are
 * wired by the generated binding when initView calls ButterKnife.bind.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PayOrderSuccessActivity extends BaseActivity
{
	private double price;
	@BindView(R.id.tv_paysuccess_price) TextView tv_paysuccess_price;
	private String orderId;
	@BindView(R.id.rl_back_ordersuccess) RelativeLayout rl_back_ordersuccess;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The extras are read before super.onCreate, so they are already set if the base class
		// runs the init hooks from it. A missing "money" extra gives 0.
		price = getIntent().getDoubleExtra("money",0);
		orderId = getIntent().getStringExtra("orderId");
		// intValue truncates toward zero, so 12.99 is reported as 12.
		MobclickAgent.onEventValue(this, "TotalSellerAmounts", null, new Double(price).intValue());
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_payordersuccess;
	}

	@Override
	protected void initView()
	{
		ButterKnife.bind(this);
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initListeners()
	{
		// Concatenating a double formats it like Double.toString, so 10 shows as "¥10.0" and 12.5
		// as "¥12.5".
		tv_paysuccess_price.setText("¥" + price);
	}

	@OnClick(R.id.tv_ordersuccess)
	void tv_ordersuccessClick()
	{
		Intent intent = new Intent(App.instance,HomeActivity.class);
		intent.putExtra("id",1);
		startActivity(intent);
		finish();
	}

	@OnClick(R.id.rl_back_ordersuccess)
	void rl_back_ordersuccessClick()
	{
		onBackPressed();
		// Half opacity is press feedback; the handler's message 0 brings it back to full opacity
		// after 1000 ms.
		rl_back_ordersuccess.setAlpha((float)0.5);
		handler.sendEmptyMessageDelayed(0,1000);
	}

	@OnClick(R.id.rl_scanorder_success)
	void rl_scanorder_successClick()
	{
		Intent intent = new Intent(App.instance,WaitTakeOverGoodsDetailsActivity.class);
		intent.putExtra("orderId",orderId);
		startActivity(intent);
		finish();
	}

	@OnClick(R.id.rl_gohome_ordersuccess)
	void rl_gohome_ordersuccessClick()
	{
		startActivity(new Intent(App.instance, HomeActivity.class));
		finish();
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	// Restores the back button's opacity after the pressed feedback
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			rl_back_ordersuccess.setAlpha(1);
		}
	};
}
