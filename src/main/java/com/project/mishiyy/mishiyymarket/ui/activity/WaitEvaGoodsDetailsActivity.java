/*
 * Shows one order awaiting evaluation: onCreate reads orderId from the intent, initListeners
 * requests that order's details, and detailCallback fills in the prices, order number, time,
 * delivery address and goods list. Tapping a goods row opens GoodsDetailsActivity for that item.
 * The evaluate button hands the loaded order to EvaluateOrderActivity and closes this page.
 * orderModel and goodsList stay null until detailCallback has run, and the list has no adapter
 * until then, so no rows can be tapped before the reply.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.DateUtils;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.OrderDetailResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.GoodsListAdapter;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WaitEvaGoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_back_waiteva_goodsdetails)
    RelativeLayout rl_back_waiteva_goodsdetails;

    @BindView(R.id.tv_waiteva_addr_name)
    TextView tv_waiteva_addr_name;
    @BindView(R.id.tv_waiteva_addr_phone)
    TextView tv_waiteva_addr_phone;
    @BindView(R.id.tv_waiteva_addr_detail)
    TextView tv_waiteva_addr_detail;
    @BindView(R.id.rl_waiteva_addr_default)
    RelativeLayout rl_waiteva_addr_default;

    @BindView(R.id.lv_waiteva_details)
    ExpandListView lv_waiteva_details;

    @BindView(R.id.tv_waitevadetail_price)
    TextView tv_waitevadetail_price;
    @BindView(R.id.tv_waitevadetail_ship)
    TextView tv_waitevadetail_ship;
    @BindView(R.id.tv_waitevadetail_totalprice)
    TextView tv_waitevadetail_totalprice;
    @BindView(R.id.tv_waitevadetail_orderid)
    TextView tv_waitevadetail_orderid;
    @BindView(R.id.tv_waitevadetail_time)
    TextView tv_waitevadetail_time;

    Handler alphaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_back_waiteva_goodsdetails.setAlpha(1f);
        }
    };

    private GoodsListAdapter goodsAdapter;
    private List<OrderListResult.OrderModel.GCartListBean> goodsList;
    private OrderListResult.OrderModel orderModel;
    private String orderId;

    /**
     * Each amount is shown as its string form after "¥ ". The order number and time get the labels
     * 订单编号 (order number) and 下单时间 (order time), and the time is formatted by
     * DateUtils.formatYmdHm.
     */
    private DataCallback detailCallback = new DataCallback<OrderDetailResult>() {
        @Override
        public void onResult(OrderDetailResult entity) {
            orderModel = entity.getData();
            tv_waitevadetail_price.setText("¥ " + orderModel.getGoodsAmount());
            tv_waitevadetail_ship.setText("¥ " + orderModel.getShipPrice());
            tv_waitevadetail_totalprice.setText("¥ " + orderModel.getTotalprice());
            tv_waitevadetail_orderid.setText("订单编号: " + orderModel.getOrderId());
            tv_waitevadetail_time.setText("下单时间: " + DateUtils.formatYmdHm(orderModel.getAddtime()));
            // goodsList is kept for the item-click handler, which looks up rows by position in
            // this same list.
            goodsList = orderModel.getGCartList();
            tv_waiteva_addr_name.setText(orderModel.getAddr().getTruename());
            tv_waiteva_addr_phone.setText(orderModel.getAddr().getTelephone());
            // The detail line joins the area title and the area info with no separator between
            // them.
            tv_waiteva_addr_detail.setText(orderModel.getAddr().getAreaTitle() + orderModel.getAddr().getAreaInfo());
            // The default-address marker shows only when the address is enabled.
            if (orderModel.getAddr().isEnabled()) {
                rl_waiteva_addr_default.setVisibility(View.VISIBLE);
            } else {
                rl_waiteva_addr_default.setVisibility(View.GONE);
            }
            // Every reply builds a new adapter rather than updating an old one.
            goodsAdapter = new GoodsListAdapter(WaitEvaGoodsDetailsActivity.this, goodsList);
            lv_waiteva_details.setAdapter(goodsAdapter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "ScanWaitEvaluateDetails");
        // The order id comes from the "orderId" extra and is read before super.onCreate, so it is
        // set before any base-class setup runs.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiteva_goodsdetails;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        lv_waiteva_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(App.instance, GoodsDetailsActivity.class);
                // position indexes goodsList directly, and the item's id goes out as the "goodsid"
                // extra.
                intent.putExtra("goodsid", goodsList.get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        HttpMethods.getInstance().getOrderDetail(new ApiSubscriber(detailCallback, this), orderId);
    }

    @OnClick(R.id.rl_back_waiteva_goodsdetails)
    void iv_back_waiteva_goodsdetailsClick() {
        onBackPressed();
        rl_back_waiteva_goodsdetails.setAlpha(0.5f);
        // Half opacity lasts 1000 ms as press feedback, then alphaHandler resets it.
        alphaHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @OnClick(R.id.rl_waitevadetails_goeva)
    void rl_waitevadetails_goevaClick() {
        Intent intent = new Intent(App.instance, EvaluateOrderActivity.class);
        Bundle bundle = new Bundle();
        // orderModel is passed as a Serializable under "orderModel"; it is null if the tap comes
        // before detailCallback has run.
        bundle.putSerializable("orderModel", orderModel);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this page from the back stack, so leaving the evaluation screen does
        // not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
