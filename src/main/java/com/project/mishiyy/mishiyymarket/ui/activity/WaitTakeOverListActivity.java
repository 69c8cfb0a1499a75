/*
 * Shows a customer's orders from the paged order request in a list that grows as the user pulls
 * up. If page 1 has no rows, the empty layout shows instead. initListeners builds the adapter and
 * asks for page 1. Each pull raises pageNo and asks for the next page, and orderCallback then
 * builds or extends orderList, choosing by the shared pageNo field. Tapping a row opens the goods
 * detail screen with the order id read from that same orderList.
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
import butterknife.OnClick;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult.OrderModel;
import com.project.mishiyy.mishiyymarket.ui.adapter.OrderListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 待提货订单列表
 */
public class WaitTakeOverListActivity extends BaseActivity {

    /**
     * Static handle to the live activity, set in initView and cleared in onDestroy. initListeners
     * hands it to the adapter, so initView must have run first or the adapter gets null.
     */
    public static WaitTakeOverListActivity instance = null;

    @BindView(R.id.lv_waittakeover_list)
    ListView lv_waittakeover_list;
    @BindView(R.id.rl_back_waittakeover_list)
    RelativeLayout rl_back_waittakeover_list;
    @BindView(R.id.ptrl_waittakeover)
    PullToRefreshLayout ptrl_waittakeover;
    @BindView(R.id.ll_waittakeover_null)
    LinearLayout ll_waittakeover_null;

    private OrderListAdapter orderAdapter;
    /**
     * The rows the adapter shows: page 1 puts a new list here, later pages append to it, and item
     * clicks index into it.
     */
    private ArrayList<OrderModel> orderList;
    private ArrayList<OrderModel> moreOrderList;
    private OrderModel[] orderRows;

    /**
     * Raised before each pull's request and read by orderCallback to choose between replacing and
     * appending, so it holds the last page asked for. Example: after two pulls it is 3, page 3
     * with page size 5 is requested, and its rows are appended.
     */
    private int pageNo = 1; // 页数
    private int pageSize = 5; // 每页显示数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "ShowWaitTakeoverList");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waittakeover_list;
    }

    @Override
    protected void initView() {
        instance = this;
        ButterKnife.bind(this);
        // 不支持下拉，只能上拉
        ptrl_waittakeover.setPullDownEnable(false);
        // Both callbacks ask for the next page, then close the pull indicator after a fixed 1000
        // ms whether or not the response has come back. A Handler made here on the main thread
        // runs handleMessage on that thread, so it may touch the layout.
        ptrl_waittakeover.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout layout) {
                pageNo++;
                loadOrders(pageNo, pageSize);
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout layout) {
                pageNo++;
                loadOrders(pageNo, pageSize);
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

    }

    /**
     * 加载订单列表
     */
    public void loadOrders(int pageNo, int pageSize) {
        // Sends the request through the shared HttpMethods instance, and the ApiSubscriber hands
        // the parsed OrderListResult to orderCallback. The fixed 30 and App.customerId are passed
        // as they are. The parameters shadow the fields, so the caller picks the page.
        HttpMethods.getInstance().getOrderPage(new ApiSubscriber<OrderListResult>(orderCallback, this), pageNo, pageSize, 30, App.customerId);
    }

    @Override
    protected void initData() {
        lv_waittakeover_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(App.instance, WaitTakeOverGoodsDetailsActivity.class);
                // Position i indexes orderList, the same list given to the adapter, so a tapped
                // row and its order id line up.
                intent.putExtra("orderId", orderList.get(i).getOrderId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        // The adapter is built before any data arrives but is only attached to the list once page
        // 1 returns rows. The value 1 is passed as it is.
        orderAdapter = new OrderListAdapter(instance, 1);
        loadOrders(pageNo, pageSize); // 第一页
    }

    @OnClick(R.id.rl_back_waittakeover_list)
    void iv_back_waittakeover_listClick() {
        // 返回
        onBackPressed();
        // Dims the back button to half opacity, and alphaHandler sets it back to full after 1000
        // ms.
        rl_back_waittakeover_list.setAlpha(0.5f);
        alphaHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    Handler alphaHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            rl_back_waittakeover_list.setAlpha(1f);
        }
    };

    private DataCallback<OrderListResult> orderCallback = new DataCallback<OrderListResult>() {
        @Override
        public void onResult(OrderListResult result) {
            orderRows = result.getRows();
            if (orderRows.length > 0) {

                // 第一页加载
                if (pageNo == 1) {
                    orderList = new ArrayList<>();
                    for (OrderModel u : orderRows) {
                        orderList.add(u);
                    }
                    orderAdapter.setOrders(orderList);
                    lv_waittakeover_list.setAdapter(orderAdapter);
                } else {
                    moreOrderList = new ArrayList<>();
                    for (OrderModel u2 : orderRows) {
                        moreOrderList.add(u2);
                    }
                    // 更多加载
                    orderList.addAll(moreOrderList);
                    orderAdapter.notifyDataSetChanged();
                }
                ll_waittakeover_null.setVisibility(View.GONE);
                ptrl_waittakeover.setVisibility(View.VISIBLE);
            } else {
                // An empty later page changes nothing: the shown rows stay and pageNo keeps its
                // raised value. Only an empty page 1 swaps the list for the empty layout.
                if (pageNo == 1) {
                    ll_waittakeover_null.setVisibility(View.VISIBLE);
                    ptrl_waittakeover.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so it no longer points at the destroyed activity.
        if (instance != null) {
            instance = null;
        }
    }
}
