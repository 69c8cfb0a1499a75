/*
 * Lists the customer's messages fetched from the server and opens a follow-up screen chosen by
 * each message's status. initListeners starts the request. messageCallback then turns the returned
 * rows into the list adapter and switches between the list and an empty-state view. initData
 * installs the item and back click listeners. The back click also dims its button, and fadeHandler
 * restores it after one second.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.PullRefreshListener;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.MessageListResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.MessageListAdapter;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {

	@BindView(R.id.lv_message)
	ListView lv_message;
	@BindView(R.id.rl_back_message)
	RelativeLayout rl_back_message;
	@BindView(R.id.ll_message_null)
	LinearLayout ll_message_null;
	@BindView(R.id.ptrl_message)
	PullToRefreshLayout ptrl_message;

	private MessageListAdapter messageAdapter;
	/**
	 * Built only when a response has at least one row; item click positions index into it, so it
	 * must hold the same entries, in the same order, as the adapter.
	 */
	private ArrayList<MessageListResult.MessageModel> messageList;
	private MessageListResult.MessageModel messageArray[];

	/**
	 * Each result replaces the list and adapter outright rather than appending. It writes to bound
	 * views, so it depends on initView having bound them.
	 */
	private DataCallback<MessageListResult> messageCallback = new DataCallback<MessageListResult>() {
		@Override
		public void onResult(MessageListResult result) {
			messageArray = result.getRows();

			// Zero rows shows the empty-state layout and hides the pull-to-refresh container that
			// holds the list.
			if (messageArray.length > 0) {
				messageList = new ArrayList<>();
				for (MessageListResult.MessageModel messageModel : messageArray) {
					messageList.add(messageModel);
				}

				messageAdapter = new MessageListAdapter();
				messageAdapter.setMessages(messageList);
				lv_message.setAdapter(messageAdapter);

				ptrl_message.setVisibility(View.VISIBLE);
				ll_message_null.setVisibility(View.GONE);
			} else {
				ll_message_null.setVisibility(View.VISIBLE);
				ptrl_message.setVisibility(View.GONE);
			}
		}
	};

	Handler fadeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			rl_back_message.setAlpha(1f);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		ptrl_message.setOnPullListener(new PullRefreshListener());
	}

	@Override
	protected void initData() {

		lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Status picks the destination: 0 opens logistics details, 1 opens points and 2
				// opens benefits; any other value does nothing.
				int messageType = messageList.get(position).getStatus();

				switch (messageType) {
				case 0:
					Intent logisticsIntent = new Intent(App.instance, LogisticsDetailsActivity.class);
					startActivity(logisticsIntent);
					break;
				case 1:
					Intent mycentIntent = new Intent(App.instance, MyCentActivity.class);
					startActivity(mycentIntent);
					break;
				case 2:
					Intent benefitIntent = new Intent(App.instance, BenefitActivity.class);
					startActivity(benefitIntent);
					break;
				}
			}
		});

		rl_back_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes the screen before dimming the button; the one-second restore is posted
				// on the closing activity.
				onBackPressed();

				rl_back_message.setAlpha(0.5f);
				fadeHandler.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}

	/**
	 * Sends the message request with the fixed arguments 1 and 10 and the current App.customerId;
	 * the ApiSubscriber also receives this activity.
	 */
	@Override
	protected void initListeners() {
		// Results reach messageCallback.
		HttpMethods.getInstance().getMessageList(new ApiSubscriber(messageCallback, this), 1, 10, App.customerId);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
