/*
 * Shows one order whose id arrives as the intent extra "orderId". initListeners requests its
 * details once, and detailCallback writes the amounts, order number, time and address into the
 * bound TextViews. It also builds the goods list adapter from the order's cart items. The
 * item-click listener set in initData reads the same cartItems field, so taps only work once the
 * answer has filled it. Tapping a row opens GoodsDetailsActivity with that row's goods id.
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

public class WaitTakeOverGoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_back_waittakeover_goodsdetails)
    RelativeLayout rl_back_waittakeover_goodsdetails;
    @BindView(R.id.lv_waittakeover_details)
    ExpandListView lv_waittakeover_details;
    @BindView(R.id.tv_waittakeoverdetails_name)
    TextView tv_waittakeoverdetails_name;
    @BindView(R.id.tv_waittakeoverdetails_phone)
    TextView tv_waittakeoverdetails_phone;
    @BindView(R.id.rl_waittakeoverdetails_default)
    RelativeLayout rl_waittakeoverdetails_default;
    @BindView(R.id.tv_waittakeoverdetails_address)
    TextView tv_waittakeoverdetails_address;
    @BindView(R.id.tv_waittakeoverdetails_price)
    TextView tv_waittakeoverdetails_price;
    @BindView(R.id.tv_waittakeoverdetails_ship)
    TextView tv_waittakeoverdetails_ship;
    @BindView(R.id.tv_waittakeoverdetails_totalprice)
    TextView tv_waittakeoverdetails_totalprice;
    @BindView(R.id.tv_waittakeoverdetails_orderid)
    TextView tv_waittakeoverdetails_orderid;
    @BindView(R.id.tv_waittakeoverdetails_time)
    TextView tv_waittakeoverdetails_time;
    /**
     * 传过来的订单编号
     */
    private String orderId;
    private OrderListResult.OrderModel order;
    private List<OrderListResult.OrderModel.GCartListBean> cartItems;
    private GoodsListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this,"ScanWaitTakeoverDetails");
        // Read before super.onCreate, so the id is already set during any setup the base class
        // runs from there.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waittakeover_goodsdetails;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        lv_waittakeover_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent goods = new Intent(App.instance, GoodsDetailsActivity.class);
                // position indexes cartItems directly, which matches the rows because the adapter
                // is built from that same list.
                goods.putExtra("goodsid",cartItems.get(position).getGoodsId());
                startActivity(goods);
            }
        });
    }

    @Override
    protected void initListeners() {
        // A single request with no paging; its answer goes to detailCallback.
        HttpMethods.getInstance().getOrderDetail(new ApiSubscriber(detailCallback,this),orderId);
    }

    /**
     * 顶部返回按钮的点击事件
     */
    @OnClick(R.id.rl_back_waittakeover_goodsdetails)
    void iv_back_waittakeover_goodsdetailsClick() {
        onBackPressed();
        // Dims the back button to half opacity until the handler restores it one second later.
        rl_back_waittakeover_goodsdetails.setAlpha(0.5f);
        handler.sendEmptyMessageDelayed(0,1000);
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_waittakeover_goodsdetails.setAlpha(1.0f);
        }
    };
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 点击事件结束
     */
    /**
     * 回调处理
     */
    private DataCallback detailCallback = new DataCallback<OrderDetailResult>() {
        @Override
        public void onResult(OrderDetailResult result) {
            // All later fields, including the address through getAddr, are read from this one
            // model.
            order = result.getData();
            // Amounts are appended after "¥ " exactly as returned, with no number formatting.
            tv_waittakeoverdetails_price.setText("¥ "+order.getGoodsAmount());
            tv_waittakeoverdetails_ship.setText("¥ "+order.getShipPrice());
            tv_waittakeoverdetails_totalprice.setText("¥ "+order.getTotalprice());
            tv_waittakeoverdetails_orderid.setText("订单编号: "+order.getOrderId());
            // The order time is formatted by DateUtils.formatYmdHm.
            tv_waittakeoverdetails_time.setText("下单时间: "+ DateUtils.formatYmdHm(order.getAddtime()));
            cartItems = order.getGCartList();
            tv_waittakeoverdetails_name.setText(order.getAddr().getTruename());
            tv_waittakeoverdetails_phone.setText(order.getAddr().getTelephone());
            // Area title and area detail are joined with no separator between them.
            tv_waittakeoverdetails_address.setText(order.getAddr().getAreaTitle() + order.getAddr().getAreaInfo());
            // The default-address marker is shown only when the address reports isEnabled.
            if (order.getAddr().isEnabled()){
                rl_waittakeoverdetails_default.setVisibility(View.VISIBLE);
            }else {
                rl_waittakeoverdetails_default.setVisibility(View.GONE);
            }
            // Each answer builds a new adapter over the order's own cart list.
            adapter = new GoodsListAdapter(WaitTakeOverGoodsDetailsActivity.this,cartItems);
            lv_waittakeover_details.setAdapter(adapter);
        }
    };
}
