/*
 * Shows the customer's orders as a paged list with pull-to-refresh and pull-to-load-more. Each
 * pull sets page, calls loadOrders, and posts a one-second timer that ends the pull animation.
 * loadOrders tags each answer with its page in answeredPage before handing it to callback.
 * callback replaces the list for page 1, appends for later pages, and shows the empty layout only
 * when page 1 has no rows. The static instance points at the live activity from initView until
 * onDestroy.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class AllOrderActivity extends BaseActivity {

    public static AllOrderActivity instance;

    @BindView(R.id.rl_back_allorder)
    RelativeLayout rl_back_allorder;

    @BindView(R.id.lv_allorder)
    ListView lv_allorder;

    @BindView(R.id.ptrl_allorder)
    PullToRefreshLayout ptrl_allorder;
    @BindView(R.id.ll_allorder_null)
    LinearLayout ll_allorder_null;
    /**
     * The list handed to the adapter on page 1. Later pages are appended into this same list, so
     * notifyDataSetChanged shows them.
     */
    private ArrayList<OrderListResult.OrderModel> orders;
    private ArrayList<OrderListResult.OrderModel> pageOrders;
    private OrderListResult.OrderModel[] orderArray;
    private OrderListAdapter adapter;
    /**
     * Next page to request, starting at 1. After a refresh and two load-more pulls, the request
     * sends page 3 with pageSize 5.
     */
    private int page = 1;
    private int pageSize = 5;
    // The page of the answer being shown, which a later pull may already have moved page past.
    private int answeredPage;
    private DataCallback<OrderListResult> callback = new DataCallback<OrderListResult>() {
        @Override
        public void onResult(OrderListResult orderListResult) {
            orderArray = orderListResult.getRows();
            // An empty answer for a later page changes nothing on screen. page keeps its advanced
            // value, so the next pull asks for the page after it.
            if (orderArray.length>0){
                if (answeredPage == 1){   // 刷新
                    orders = new ArrayList<>();
                    for (OrderListResult.OrderModel order:orderArray){
                        orders.add(order);
                    }
                    adapter.setOrders(orders);
                    lv_allorder.setAdapter(adapter);

                }else {
                    pageOrders = new ArrayList<>();
                    for (OrderListResult.OrderModel order:orderArray){
                        pageOrders.add(order);
                    }
                    orders.addAll(pageOrders);
                    adapter.notifyDataSetChanged();
                }
                ll_allorder_null.setVisibility(View.GONE);
                ptrl_allorder.setVisibility(View.VISIBLE);
            }else {
                if (answeredPage == 1){  // 第一页
                    ll_allorder_null.setVisibility(View.VISIBLE);
                    ptrl_allorder.setVisibility(View.GONE);
                }
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs the ShowAllOrderList analytics event through MobclickAgent before the base onCreate
        // runs.
        MobclickAgent.onEvent(this, "ShowAllOrderList");
        super.onCreate(savedInstanceState);
    }

    Handler backHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_allorder.setAlpha(1.0f);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allorder;
    }

    @Override
    protected void initView() {
        instance = this;
        ButterKnife.bind(this);        // 上拉加载和下载刷新
        ptrl_allorder.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 开始刷新，
                page = 1;
                loadOrders(page,pageSize);
                // The pull animation is ended after a fixed 1000 ms, not when the answer arrives,
                // so the list may update before or after it closes.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                page++;
                // page was advanced before this request, so its answer, for page > 1, is
                // appended.
                loadOrders(page,pageSize);
                // 千万别忘了告诉控件加载完毕了哦！
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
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

        // instance must already have been set by initView, because it is what the adapter
        // receives. The first request then loads page 1.
        adapter = new OrderListAdapter(instance,1);
        loadOrders(page,pageSize);


    }

    /**
     * The parameter page shadows the field and is final so the anonymous callback can capture it.
     * Setting answeredPage from it just before delegating lets callback see the page this answer
     * belongs to.
     */
    public void loadOrders(final int page,int pageSize) {
        // App.customerId is sent with every page request.
        HttpMethods.getInstance().getOrderList(
                new ApiSubscriber<OrderListResult>(new DataCallback<OrderListResult>() {
                    @Override
                    public void onResult(OrderListResult result) {
                        answeredPage = page;
                        callback.onResult(result);
                    }
                }, AllOrderActivity.this)
                ,page,pageSize,App.customerId
        );
    }



    // 返回点击
    @OnClick(R.id.rl_back_allorder)
    void iv_back_allorderClick() {
       // onBackPressed is overridden below to finish the activity. The button is then dimmed, and
       // backHandler restores it after 1000 ms.
       this.onBackPressed();
        rl_back_allorder.setAlpha(0.5f);
        backHandler.sendEmptyMessageDelayed(0, 1000);

    }

    @Override
    public void onBackPressed() {
        // Calling finish after the default handling ends the activity also when this method is
        // called directly from the back button handler.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so instance no longer points at a destroyed activity.
        if (instance != null) {
            instance = null;
        }
    }
}
