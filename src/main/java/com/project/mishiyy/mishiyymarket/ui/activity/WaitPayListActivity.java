/*
 * Shows the signed-in customer's orders as a paged list, using OrderListAdapter in mode 0. The
 * list comes from HttpMethods.getOrderPage, requested five at a time. initListeners creates the
 * adapter and asks for page 1. Each pull-up then raises page and asks for the next one. Every
 * answer goes through loadOrders, which records the page it was for in answeredPage and then hands
 * the answer to orderCallback. For page 1, orderCallback builds a new orderList and sets the
 * adapter. For later pages it appends to that same list. An empty page 1 swaps the pull layout for
 * the empty placeholder.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.OrderListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WaitPayListActivity extends BaseActivity {

    /**
     * Static handle set in initView and cleared in onDestroy; initListeners passes it to the
     * adapter as its context, so it must already be set when initListeners runs.
     */
    public static WaitPayListActivity instance = null;
    @BindView(R.id.lv_waitpay_list)
    ListView lv_waitpay_list;
    @BindView(R.id.rl_back_waitpay_list)
    RelativeLayout rl_back_waitpay_list;
    @BindView(R.id.ptrl_waitpay)
    PullToRefreshLayout ptrl_waitpay;
    @BindView(R.id.ll_waitpay_null)
    LinearLayout ll_waitpay_null;
    /**
     * Next page to request, starting at 1; each pull raises it before requesting, so the first
     * pull asks for page 2.
     */
    private int page = 1;
    private int pageSize = 5;
    private OrderListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this,"ShowWaitPayList");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waitpay_list;
    }

    @Override
    protected void initView() {
        instance = this;
        ButterKnife.bind(this);
        // Only pull-up loading is active on this layout; pull-down is switched off here.
        ptrl_waitpay.setPullDownEnable(false);
        ptrl_waitpay.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                page++;
                loadOrders(page,pageSize);
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                page++;
                // The spinner is closed by a one-second timer that runs independently of when, or
                // whether, the response arrives.
                loadOrders(page,pageSize);
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // orderCallback calls setOrders on this adapter, so it must exist before the first answer
        // comes back.
        adapter = new OrderListAdapter(instance,0);
        // Page 1 request; its answer builds a fresh list and sets the adapter on the ListView.
        loadOrders(page,pageSize);
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.rl_back_waitpay_list)
    void iv_back_waitpay_listClick() {
        onBackPressed();
        // Dims the back button to half opacity; the handler below restores full opacity one second
        // later.
        rl_back_waitpay_list.setAlpha(0.5f);
        handler.sendEmptyMessageDelayed(0,1000);
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_waitpay_list.setAlpha(1.0f);
        }
    };
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private OrderListResult.OrderModel[] rows;
    private ArrayList<OrderListResult.OrderModel> orderList;
    private ArrayList<OrderListResult.OrderModel> pageOrders;
    // The page of the answer being shown, which a later pull may already have moved page past.
    private int answeredPage;
    public void loadOrders(final int page, int pageSize){
        // The answer is wrapped in an ApiSubscriber bound to this activity; page, size, the
        // constant 10 and App.customerId are passed to the request as they are.
        HttpMethods.getInstance().getOrderPage(new ApiSubscriber(new DataCallback<OrderListResult>() {
            @Override
            public void onResult(OrderListResult result) {
                // Uses the request's own page parameter, not the field, so each answer is applied
                // by the page it was actually for.
                answeredPage = page;
                orderCallback.onResult(result);
            }
        },this),page,pageSize,10, App.customerId);
    }

    /**
     * 回调结果处理
     */
    private DataCallback orderCallback = new DataCallback<OrderListResult>() {
        @Override
        public void onResult(OrderListResult result) {
            Log.i("waitpaylisttest",result.toString());
            rows = result.getRows();
            // An empty answer for a page after the first changes nothing, so the rows already
            // shown stay.
            if (rows.length>0){
                //判断是不是第一次执行
                if (answeredPage==1){
                    // A page-1 answer throws away any previous list and rebinds the adapter, which
                    // resets the scroll position.
                    orderList = new ArrayList<>();
                    for (OrderListResult.OrderModel order: rows) {
                        orderList.add(order);
                    }
                    adapter.setOrders(orderList);
                    lv_waitpay_list.setAdapter(adapter);
                }else {
                    // Appending depends on orderList having been created by an earlier page-1
                    // answer. With pageSize 5, a page-2 answer of 3 rows grows the list from 5 to
                    // 8.
                    pageOrders = new ArrayList<>();
                    for (OrderListResult.OrderModel order: rows) {
                        pageOrders.add(order);
                    }
                    orderList.addAll(pageOrders);
                    adapter.notifyDataSetChanged();
                }
                // Any non-empty answer hides the placeholder and shows the list, even if an
                // earlier empty answer had hidden it.
                ll_waitpay_null.setVisibility(View.GONE);
                ptrl_waitpay.setVisibility(View.VISIBLE);
            }else {
                if (answeredPage==1){
                    ll_waitpay_null.setVisibility(View.VISIBLE);
                    ptrl_waitpay.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance!=null){
            instance = null;
        }
    }
}
