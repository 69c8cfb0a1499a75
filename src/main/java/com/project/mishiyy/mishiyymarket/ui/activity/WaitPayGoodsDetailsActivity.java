/*
 * Shows one unpaid order fetched by the orderId extra: its amounts, order number, time, delivery
 * address and goods list, with actions to pay, cancel or open a goods item. initListeners starts
 * the detail request, and detailResultCallback stores the order and fills every view. The pay and
 * cancel handlers and the goods click all read the order or goods list that callback leaves
 * behind. The reply text of a cancel request is shown as a toast, and a tap on back dims that view
 * until handler restores it a second later.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.DateUtils;
import com.project.mishiyy.mishiyymarket.goodsspec.PayPopupWindow;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.OrderDetailResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.GoodsListAdapter;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WaitPayGoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_back_waitpay_goodsdetails)
    RelativeLayout rl_back_waitpay_goodsdetails;
    @BindView(R.id.tv_waitpay_addr_name)
    TextView tv_waitpay_addr_name;
    @BindView(R.id.tv_waitpay_addr_phone)
    TextView tv_waitpay_addr_phone;
    @BindView(R.id.tv_waitpay_addr_detail)
    TextView tv_waitpay_addr_detail;
    @BindView(R.id.rl_waitpay_addr_default)
    RelativeLayout rl_waitpay_addr_default;
    @BindView(R.id.lv_waitpay_goodsdetails)
    ExpandListView lv_waitpay_goodsdetails;
    @BindView(R.id.tv_waitpaydetails_ship)
    TextView tv_waitpaydetails_ship;
    @BindView(R.id.tv_waitpaydetails_price)
    TextView tv_waitpaydetails_price;
    @BindView(R.id.tv_waitpaydetails_totalprice)
    TextView tv_waitpaydetails_totalprice;
    @BindView(R.id.tv_waitpaydetails_orderid)
    TextView tv_waitpaydetails_orderid;
    @BindView(R.id.tv_waitpaydetails_time)
    TextView tv_waitpaydetails_time;

    private GoodsListAdapter adapter;
    /**
     * Null until detailResultCallback runs; the pay and cancel handlers both read it.
     */
    private OrderListResult.OrderModel order;
    /**
     * Goods of the loaded order, indexed by row position in the item click handler.
     */
    private List<OrderListResult.OrderModel.GCartListBean> goodsList;
    private PayPopupWindow payDialog;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, "ScanWaitPayDetails");
        Intent intent = getIntent();
        // Read before super.onCreate, so orderId is already set for any code the base class runs
        // inside that call.
        orderId = intent.getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waitpay_goodsdetails;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // goodsList is assigned in the same callback, before the adapter that drives these rows is
        // set.
        lv_waitpay_goodsdetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(App.instance, GoodsDetailsActivity.class);
                intent.putExtra("goodsid", goodsList.get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        // The only data request for this screen; its result drives detailResultCallback.
        HttpMethods.getInstance().getOrderDetail(new ApiSubscriber<OrderDetailResult>(detailResultCallback, this), orderId);
    }

    @OnClick(R.id.rl_back_waitpay_goodsdetails)
    void iv_back_waitpay_goodsdetailsClick() {
        onBackPressed();
        rl_back_waitpay_goodsdetails.setAlpha(0.5f);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @OnClick(R.id.rl_pay_waitpay_details)
    void rl_pay_waitpay_detailsClick() {
        // Each tap builds a new popup for the current order and anchors it at the bottom of
        // ll_waitpay_details, centred horizontally.
        payDialog = new PayPopupWindow(this, order, 1);
        payDialog.initView();
        payDialog.showAtLocation((View) findViewById(R.id.ll_waitpay_details), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            rl_back_waitpay_goodsdetails.setAlpha(1.0f);
        }

        ;
    };

    @OnClick(R.id.rl_cancel_waitpay_goodsdetails)
    void rl_cancel_waitpay_goodsdetailsClick() {
        // The cancel request goes out only from the positive button; the negative button does
        // nothing beyond closing the dialog.
        new AlertDialog.Builder(WaitPayGoodsDetailsActivity.this).setTitle("提示").setMessage("是否确认取消")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel uses the id from the loaded order, not the orderId extra, so
                        // it waits until the order has arrived.
                        if (order == null) {
                            return;
                        }
                        // The analytics event is recorded only when a cancel request is actually
                        // sent.
                        MobclickAgent.onEvent(WaitPayGoodsDetailsActivity.this, "CancelOrder");
                        HttpMethods.getInstance().cancelOrder(
                                new ApiSubscriber<RequestBodyResult>(cancelResultCallback, WaitPayGoodsDetailsActivity.this), order.getId());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
                ).show();
    }

    private DataCallback<RequestBodyResult> cancelResultCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            // The response data is cast to String and shown as is; a payload of another type
            // throws ClassCastException here.
            String message = (String) result.getData();
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
        }
    };

    private DataCallback<OrderDetailResult> detailResultCallback = new DataCallback<OrderDetailResult>() {
        @Override
        public void onResult(OrderDetailResult result) {
            order = result.getData();
            // Amounts are shown as "¥ " followed by the value's string form; for example, a goods
            // amount of 25.5 becomes "¥ 25.5".
            tv_waitpaydetails_price.setText("¥ " + order.getGoodsAmount());
            tv_waitpaydetails_ship.setText("¥ " + order.getShipPrice());
            tv_waitpaydetails_totalprice.setText("¥ " + order.getTotalprice());
            tv_waitpaydetails_orderid.setText("订单编号: " + order.getOrderId());
            tv_waitpaydetails_time.setText("下单时间: " + DateUtils.formatYmdHm(order.getAddtime()));
            goodsList = order.getGCartList();
            tv_waitpay_addr_name.setText(order.getAddr().getTruename());
            tv_waitpay_addr_phone.setText(order.getAddr().getTelephone());
            // Area title and area info are joined with no separator, so any spacing must already
            // be in the data.
            tv_waitpay_addr_detail.setText(order.getAddr().getAreaTitle() + order.getAddr().getAreaInfo());
            // 是否为默认地址
            if (order.getAddr().isEnabled()) {
                rl_waitpay_addr_default.setVisibility(View.VISIBLE);
            } else {
                rl_waitpay_addr_default.setVisibility(View.GONE);
            }
            // A new adapter is built for every result instead of updating an existing one.
            adapter = new GoodsListAdapter(WaitPayGoodsDetailsActivity.this, goodsList);
            lv_waitpay_goodsdetails.setAdapter(adapter);
        }
    };

    @Override
    public void onBackPressed() {
        // finish runs after the super call, once the default back handling is done.
        super.onBackPressed();
        WaitPayGoodsDetailsActivity.this.finish();
    }
}
