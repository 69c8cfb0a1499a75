/*
 * Shows the account page. After binding views it shows either the logged-in panel or the
 * login/register panel, based on App.customerId. When logged in it requests user info, and the
 * callback fills in the name, the avatar and three order-count badges. The request runs from
 * initData during view creation and again in onResume; both paths clear Glide's caches first. Taps
 * reach either onClick, for the five views registered in setClickListeners, or the annotated click
 * methods. Most of these check the network, and often login, before starting an activity.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseFragment;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.BitmapUtils;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.UserInfoResult;
import com.project.mishiyy.mishiyymarket.ui.activity.AccountManagerActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.AllOrderActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.CollectActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.LoginActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.MessageActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.RegisterActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SettingActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SuggestActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitEvaluateListActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitPayListActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitTakeOverListActivity;
import com.project.mishiyy.mishiyymarket.ui.view.MarkedImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

public class MineFragment extends BaseFragment implements View.OnClickListener{
	private View rootView;
	private String tag="MyMineFragment";
	@BindView(R.id.rl_mine_logined)
	RelativeLayout rl_mine_logined;// 用户信息清单
	@BindView(R.id.tv_mine_goregister)
	TextView tv_mine_goregister;// 立即注册
	@BindView(R.id.fl_mine_login)
	FrameLayout fl_mine_login;// 用户未注册清单
	@BindView(R.id.ll_mine_wait_takeover)
	LinearLayout ll_mine_wait_takeover;// 待收货
	@BindView(R.id.iv_mine_head)
	ImageView iv_mine_head;// 用户头像
	@BindView(R.id.ll_mine_wait_pay)
	LinearLayout ll_mine_wait_pay;// 待付款
	@BindView(R.id.ll_mine_wait_eva)
	LinearLayout ll_mine_wait_eva;// 待评价
	@BindView(R.id.ll_mine_nearbystore)
	LinearLayout ll_mine_nearbystore;// 附近商家
	@BindView(R.id.ll_mine_collect)
	LinearLayout ll_mine_collect;// 我的收藏
	@BindView(R.id.ll_mine_setting)
	LinearLayout ll_mine_setting;// 设置
	@BindView(R.id.iv_mine_message)
	ImageView iv_mine_message;// 消息
	@BindView(R.id.rl_mine_login)
	RelativeLayout rl_mine_login;// 未登录清单
	@BindView(R.id.rl_mine_scanall)
	RelativeLayout rl_mine_scanall;// 查看全部订单
	@BindView(R.id.tv_mine_username)
	TextView tv_mine_username;//用户名
	@BindView(R.id.miv_waitpay)
	MarkedImageView miv_waitpay;//待付款记录数
	@BindView(R.id.miv_waittakeover)
	MarkedImageView miv_waittakeover;//待收货记录数
	@BindView(R.id.miv_waiteva)
	MarkedImageView miv_waiteva;//待评价记录数
	
	/**
	 * Called through ApiSubscriber with the parsed response. Only the first element of getData()
	 * is read, so the response must hold at least one user record.
	 */
	private DataCallback userInfoCallback=new DataCallback<UserInfoResult>() {

		@Override
		public void onResult(UserInfoResult obj) {
			userInfos=obj.getData();
			// A null username shows a prompt text in place of the name.
			if (userInfos[0].getUsername()==null) {
				tv_mine_username.setText("请设置昵称");
			}else{
				tv_mine_username.setText(userInfos[0].getUsername());
				}
			// The three counts arrive as strings. A non-numeric value makes Integer.parseInt throw
			// NumberFormatException out of the callback before any badge or the avatar is updated.
			int waitpay=Integer.parseInt(userInfos[0].getDaifukuan());
			int waitEva=Integer.parseInt(userInfos[0].getDaiqingjia());
			int waitTakeover=Integer.parseInt(userInfos[0].getDaishouhuo());
			// A zero count hides the badge. Any other value, e.g. 3, first sets the number and
			// then shows the mark, so the mark appears with the new number.
			if (waitpay==0) {
				miv_waitpay.setIsHideMessageMark(true);
			}else{
				miv_waitpay.setMessageNumber(waitpay);
				miv_waitpay.setIsHideMessageMark(false);
				}
			if (waitEva==0) {
				miv_waiteva.setIsHideMessageMark(true);
			}else{
				miv_waiteva.setMessageNumber(waitEva);
				miv_waiteva.setIsHideMessageMark(false);
				}
			if (waitTakeover==0) {
				miv_waittakeover.setIsHideMessageMark(true);
			}else{
				miv_waittakeover.setMessageNumber(waitTakeover);
				miv_waittakeover.setIsHideMessageMark(false);
				}
			// The URL is ApiUrls.IMAGE_URL followed by the record's image path. Disk caching is
			// off so each load goes to the server. An exception while starting the load is printed
			// and ignored, leaving the current image in place.
			try {
				Glide.with(getActivity())
						.load(ApiUrls.IMAGE_URL + userInfos[0].getImg())
						.placeholder(R.mipmap.headphoto_default_big)
						.dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
						.into(iv_mine_head);
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		
	};
	/**
	 * Records from the latest response; replaced on each one.
	 */
	private UserInfoResult.UserInfoModel[] userInfos;
	/**
	 * Receives the nearby-store message. It is null when the no-argument constructor is used.
	 */
	private Handler handler;

	public MineFragment() {
	}

	/**
	 * Lint flags non-default fragment constructors because the system re-creates fragments with
	 * the no-argument one. The suppression keeps this constructor, which stores the handler.
	 */
	@SuppressLint("ValidFragment")
	public MineFragment(Handler handler) {
		this.handler = handler;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_mine, container, false);

		// The memory cache is cleared on the calling thread. The disk cache is cleared on a new
		// thread because Glide's clearDiskCache must not run on the main thread. Together with
		// DiskCacheStrategy.NONE, this makes the avatar load again rather than come from a cache.
		Glide.get(getActivity()).clearMemory();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Glide.get(getActivity()).clearDiskCache();
			}
		}).start();

		// initView binds the views and calls initData, so the login check and the first request
		// happen before the view is returned.
		initView();
		return rootView;
	}
	
	@Override
	public void initView() {
		// Binding must come first, because every annotated field stays null until it runs.
		ButterKnife.bind(this, rootView);
		// Badges start hidden, so nothing shows before a response arrives, and they stay hidden
		// when logged out.
		miv_waitpay.setIsHideMessageMark(true);
		miv_waittakeover.setIsHideMessageMark(true);
		miv_waiteva.setIsHideMessageMark(true);
		initData();
	}

	@Override
	public void initData() {
		// A customerId of 0 means nobody is logged in. Only a nonzero id shows the user panel and
		// sends the request.
		if (App.customerId != 0) {
			fl_mine_login.setVisibility(View.GONE);
			rl_mine_logined.setVisibility(View.VISIBLE);
			HttpMethods.getInstance().getUserInfo(new ApiSubscriber(userInfoCallback, getActivity()), App.customerId);
		} else {
			rl_mine_logined.setVisibility(View.GONE);
			fl_mine_login.setVisibility(View.VISIBLE);
		}
		// Runs whether or not a user is logged in, so the register link and the order entries
		// always respond to taps.
		setClickListeners();

	}

	@Override
	public void onResume() {
		super.onResume();

		// Repeats the cache clearing from onCreateView, because onResume also runs when coming
		// back from other screens.
		Glide.get(getActivity()).clearMemory();
		new Thread(new Runnable() {
			@Override
			public void run() {
				Glide.get(getActivity()).clearDiskCache();
			}
		}).start();

		// If Market/icon_head.jpg exists on external storage, it is shown at once. When logged in,
		// the user-info response that follows then loads the server image over it through Glide.
		File fileHead = new File(Environment.getExternalStorageDirectory() + "/Market", "icon_head.jpg");
		if (fileHead.exists()) {
			try {
				BitmapDrawable head = BitmapUtils.loadBitmapDrawable(fileHead);
				iv_mine_head.setImageDrawable(head);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Refreshes the name, badges and avatar on each resume, so changes made on other screens
		// appear when returning.
		if (App.customerId != 0) {
			HttpMethods.getInstance().getUserInfo(new ApiSubscriber(userInfoCallback, getActivity()), App.customerId);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		
		case R.id.tv_mine_goregister:
			// Every case except nearby-store first needs checkNetwork() to pass. The three
			// order-list cases also need a logged-in user and otherwise show a toast.
			if(checkNetwork()){
			intent = new Intent(App.instance, RegisterActivity.class);
			startActivity(intent);
			}
			break;
			
		case R.id.ll_mine_wait_pay:
			if(checkNetwork()){
			if (App.customerId != 0) {
				startActivity(new Intent(App.instance, WaitPayListActivity.class));

			} else {
				Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
			}
			}
			break;
			
		case R.id.ll_mine_wait_takeover:
			if(checkNetwork()){
			if (App.customerId != 0) {
				startActivity(new Intent(App.instance, WaitTakeOverListActivity.class));

			} else {
				Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
			}
			}
			break;
			
		case R.id.ll_mine_wait_eva:
			if(checkNetwork()){
			if (App.customerId != 0) {
				startActivity(new Intent(App.instance, WaitEvaluateListActivity.class));

			} else {
				Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
			}
			}
			break;
			
		case R.id.ll_mine_nearbystore:
			// Logs an analytics event, then sends a message with what = 0 to the handler given at
			// construction.
			MobclickAgent.onEvent(getActivity(), "ShowNearbyStoreList");
			Message storeMessage=new Message();
			storeMessage.what=0;
			// A fragment the system recreated has no handler.
			if (handler != null) {
				handler.sendMessage(storeMessage);
			}
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * These five views use this fragment as their listener. The other clickable views get
	 * listeners from the binding class.
	 */
	private void setClickListeners(){
		ll_mine_wait_takeover.setOnClickListener(this);
		ll_mine_wait_pay.setOnClickListener(this);
		ll_mine_wait_eva.setOnClickListener(this);
		ll_mine_nearbystore.setOnClickListener(this);
		tv_mine_goregister.setOnClickListener(this);
		
	}
	
	@OnClick(R.id.ll_mine_collect)
	void ll_mine_collectClick(){
		// The collection list needs both the network check and a logged-in user.
		if(checkNetwork()){
		if (App.customerId != 0) {
			Intent intent=new Intent(App.instance, CollectActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
		}
		}
	}
	
	@OnClick(R.id.ll_mine_setting)
	void ll_mine_settingClick(){
		// Settings opens without a network or login check.
		Intent intent=new Intent(App.instance, SettingActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.iv_mine_message)
	void iv_mine_messageClick(){
		// Messages need only the network check, not login.
		if(checkNetwork()){
		Intent intent=new Intent(App.instance, MessageActivity.class);
		startActivity(intent);
		}
	}
	
	@OnClick(R.id.rl_mine_login)
	void rl_mine_loginClick(){
		if(checkNetwork()){
		Intent intent=new Intent(App.instance, LoginActivity.class);
		startActivity(intent);
		}
	}
	
	@OnClick(R.id.rl_mine_scanall)
	void rl_mine_scanallClick(){
		if(checkNetwork()){
		if (App.customerId != 0) {
			Intent intent=new Intent(App.instance, AllOrderActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
		}
		}
	}
	
	@OnClick(R.id.rl_mine_logined)
	void rl_mine_loginedClick(){
		//跳转账户管理
		if(checkNetwork()){
		// customerId is checked again here even though this panel is shown only while logged in.
		if (App.customerId != 0) {
			Intent intent=new Intent(App.instance, AccountManagerActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
		}
		}
	}
	
	@OnClick(R.id.ll_mine_callservice)
	void ll_mine_callserviceClick(){
		// ACTION_DIAL opens the dialer with the number filled in instead of placing the call, so
		// no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +"000-00000000"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	@OnClick(R.id.rl_mine_suggest)
	void rl_mine_suggestClick(){
		// Feedback needs the network check and login, like the order lists.
		if(checkNetwork()){
		if (App.customerId != 0) {
			Intent intent=new Intent(App.instance, SuggestActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(App.instance, "请登录", Toast.LENGTH_SHORT).show();
		}
		}
	}
	
}
