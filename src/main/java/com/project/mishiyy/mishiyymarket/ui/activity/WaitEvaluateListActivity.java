/*
 * Shows the orders for App.customerId in a paged list, with pull-up loading and a layout shown
 * when there are none. initListeners creates the adapter and requests page 1. resultCallback
 * either rebuilds the list (page 1) or appends to it (later pages), and the pull listener raises
 * pageNo and requests the next page. Tapping a row opens WaitEvaGoodsDetailsActivity with that
 * row's orderId. The static instance points at this activity from initView until onDestroy and
 * serves as the Context for the adapter and the row Intent.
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
import com.project.mishiyy.mishiyymarket.ui.adapter.OrderListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WaitEvaluateListActivity extends BaseActivity {

    @BindView(R.id.lv_waitevaluate_list)
    ListView lv_waitevaluate_list;
    @BindView(R.id.rl_back_waiteva_list)
    RelativeLayout rl_back_waiteva_list;
    @BindView(R.id.ll_waiteva_null)
    LinearLayout ll_waiteva_null;
    @BindView(R.id.ptrl_waiteva)
    PullToRefreshLayout ptrl_waiteva;

    /**
     * Static handle on this activity, set in initView and nulled in onDestroy.
     */
    public static WaitEvaluateListActivity instance;
    /**
     * orderList holds every row shown so far and is what the row click indexes into; newOrders is
     * only a scratch list for one later page.
     */
    private ArrayList<OrderListResult.OrderModel> orderList, newOrders;
    private OrderListResult.OrderModel[] orderModels;
    private OrderListAdapter adapter;
    /**
     * pageNo is the last page requested and starts at 1; resultCallback rebuilds the list only
     * while it equals 1 and appends otherwise.
     */
    private int pageNo = 1, pageSize = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records an analytics event for this screen before the base class setup runs.
        MobclickAgent.onEvent(this, "ShowWaitEvaluateList");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waitevaluate_list;
    }

    @Override
    protected void initView() {
        instance = this;
        ButterKnife.bind(this);

        // Both pull callbacks request the next page, and a one-shot Handler closes the indicator
        // with SUCCEED 1000 ms later, whether or not the response has arrived.
        ptrl_waiteva.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                pageNo++;
                loadOrders(pageNo, pageSize);
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                pageNo++;
                loadOrders(pageNo, pageSize);
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
        // With pull-down disabled, pull-up (onLoadMore) is the way the user reaches these
        // callbacks, so pages go 1, 2, 3 as the user keeps loading.
        ptrl_waiteva.setPullDownEnable(false);
    }

    /**
     * Responses land in resultCallback, which reads the field pageNo, not the page argument, to
     * choose between rebuilding and appending, so callers keep the two equal.
     */
    public void loadOrders(int page, int pageSize) {
        HttpMethods.getInstance().getOrderPage(new ApiSubscriber<OrderListResult>(resultCallback, this), page, pageSize, 40, App.customerId);
    }

    @Override
    protected void initData() {
        lv_waitevaluate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes orderList directly; this lines up because orderList is the list
                // last given to the adapter and only grows by appending.
                Intent intent = new Intent(instance, WaitEvaGoodsDetailsActivity.class);
                intent.putExtra("orderId", orderList.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initListeners() {
        // The adapter must exist before the first request goes out, because resultCallback calls
        // setOrders on it.
        adapter = new OrderListAdapter(instance, 1);
        loadOrders(pageNo, pageSize);
    }

    @OnClick(R.id.rl_back_waiteva_list)
    void iv_back_waiteva_listClick() {
        // The back view drops to half opacity, and handler restores it to full 1000 ms later.
        onBackPressed();
        rl_back_waiteva_list.setAlpha(0.5f);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            rl_back_waiteva_list.setAlpha(1.0f);
        }

        ;
    };

    /**
     * With rows present, page 1 builds a fresh orderList and attaches the adapter, while later
     * pages append and refresh; for example, 5 rows on page 1 and then 3 on page 2 leave 8 rows.
     * Either way the list is shown and the empty layout is hidden.
     */
    private DataCallback<OrderListResult> resultCallback = new DataCallback<OrderListResult>() {
        @Override
        public void onResult(OrderListResult result) {
            orderModels = result.getRows();
            if (orderModels.length > 0) {
                if (pageNo == 1) {
                    orderList = new ArrayList<>();
                    for (OrderListResult.OrderModel orderModel : orderModels) {
                        orderList.add(orderModel);
                    }
                    adapter.setOrders(orderList);
                    lv_waitevaluate_list.setAdapter(adapter);
                } else {
                    newOrders = new ArrayList<>();
                    for (OrderListResult.OrderModel item : orderModels) {
                        newOrders.add(item);
                    }
                    orderList.addAll(newOrders);
                    adapter.notifyDataSetChanged();
                }
                ptrl_waiteva.setVisibility(View.VISIBLE);
                ll_waiteva_null.setVisibility(View.GONE);
                return;
            }
            // Empty rows on page 1 bring in the empty layout. Empty rows on a later page change
            // nothing, but pageNo keeps its raised value, so the next pull asks for the page after
            // it.
            if (pageNo == 1) {
                ll_waiteva_null.setVisibility(View.VISIBLE);
                ptrl_waiteva.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so a destroyed activity is not kept reachable through it.
        if (instance != null)
            instance = null;
    }
}
