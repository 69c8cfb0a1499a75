/*
 * Shows one completed order and offers to delete it or buy it again. onCreate takes the orderId
 * extra, and initListeners requests the order through getOrderDetail. detailCallback then fills in
 * the prices, order number, time, address and goods list, and keeps the order in orderModel.
 * Delete, buy again and item taps that open GoodsDetailsActivity all read from that stored order
 * or its goods list, so they depend on the detail reply having arrived. Buy again posts a new
 * order built from the old one, and if the server accepts it, opens EditOrderActivity with the
 * returned order.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.DateUtils;
import com.project.mishiyy.mishiyymarket.goodsspec.JsonUtils;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.OrderDetailResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.RequestOrderModel;
import com.project.mishiyy.mishiyymarket.ui.adapter.GoodsListAdapter;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 * 类名: SuccessOrderDetailsActivity
 * 功能:浏览完成订单详情
 * */
public class SuccessOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_ordersuccess_addr_name)
    TextView tv_ordersuccess_addr_name;
    @BindView(R.id.tv_ordersuccess_addr_phone)
    TextView tv_ordersuccess_addr_phone;
    @BindView(R.id.tv_ordersuccess_addr_detail)
    TextView tv_ordersuccess_addr_detail;
    @BindView(R.id.lv_ordersuccess)
    ExpandListView lv_ordersuccess;
    @BindView(R.id.tv_ordersuccess_price)
    TextView tv_ordersuccess_price;
    @BindView(R.id.tv_ordersuccess_ship)
    TextView tv_ordersuccess_ship;
    @BindView(R.id.tv_ordersuccess_totalprice)
    TextView tv_ordersuccess_totalprice;
    @BindView(R.id.tv_ordersuccess_orderid)
    TextView tv_ordersuccess_orderid;
    @BindView(R.id.tv_ordersuccess_time)
    TextView tv_ordersuccess_time;
    @BindView(R.id.rl_ordersuccess_addr_default)
    RelativeLayout rl_ordersuccess_addr_default;

    /**
     * Set only by detailCallback, and null until the detail reply arrives.
     */
    private OrderListResult.OrderModel orderModel;
    private String orderId;
    /**
     * Taken from the stored order's cart list; both the adapter and item clicks index into it.
     */
    private List<OrderListResult.OrderModel.GCartListBean> goodsList;
    private GoodsListAdapter orderAdapter;

    //获取订单信息
    private DataCallback<OrderDetailResult> detailCallback = new DataCallback<OrderDetailResult>() {
        @Override
        public void onResult(OrderDetailResult data) {
            orderModel = data.getData();
            // Money values are shown with a "¥ " prefix exactly as the model returns them, without
            // any number formatting.
            tv_ordersuccess_price.setText("¥ " + orderModel.getGoodsAmount());
            tv_ordersuccess_ship.setText("¥ " + orderModel.getShipPrice());
            tv_ordersuccess_totalprice.setText("¥ " + orderModel.getTotalprice());
            tv_ordersuccess_orderid.setText("订单编号: " + orderModel.getOrderId());
            tv_ordersuccess_time.setText("下单时间: " + DateUtils.formatYmdHm(orderModel.getAddtime()));
            goodsList = orderModel.getGCartList();
            tv_ordersuccess_addr_name.setText(orderModel.getAddr().getTruename());
            tv_ordersuccess_addr_phone.setText(orderModel.getAddr().getTelephone());
            // The area title and the area details are joined with no separator between them.
            tv_ordersuccess_addr_detail.setText(orderModel.getAddr().getAreaTitle() + orderModel.getAddr().getAreaInfo());
            // The default-address badge is shown only when the address reports itself enabled.
            if (orderModel.getAddr().isEnabled() == true) {
                rl_ordersuccess_addr_default.setVisibility(View.VISIBLE);
            } else {
                rl_ordersuccess_addr_default.setVisibility(View.GONE);
            }
            // A new adapter is built on each reply, replacing any earlier one.
            orderAdapter = new GoodsListAdapter(SuccessOrderDetailsActivity.this, goodsList);
            lv_ordersuccess.setAdapter(orderAdapter);
        }
    };

    //再次购买订单回调
    private DataCallback<RequestBodyResult> buyAgainCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult data) {
            // State 1 is treated as data holding the new order; any other state is treated as data
            // holding a message string.
            if (data.getState() == 1) {
                // The payload is written to JSON and parsed back as OrderModel, which turns
                // whatever generic form getData returns into the typed model that
                // EditOrderActivity receives under the orderInfo key.
                String jsonString = JsonUtils.toJson(data.getData());
                OrderListResult.OrderModel orderInfo = JsonUtils.fromJson(jsonString, OrderListResult.OrderModel.class);//转化json为对象
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", orderInfo);
                Intent intent = new Intent(App.instance, EditOrderActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                String msg = (String) data.getData();
                Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    //删除完成订单回调
    private DataCallback<RequestBodyResult> deleteCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult data) {
            // It only shows a toast; this screen stays open and its views keep showing the deleted
            // order.
            String msg = (String) data.getData();
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderId is read before super.onCreate; initListeners later sends it to getOrderDetail,
        // so it has to be set by then.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordersuccess_details;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        lv_ordersuccess.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(App.instance, GoodsDetailsActivity.class);//跳入商品详情
                intent.putExtra("goodsid", goodsList.get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        // This is the only place the detail is requested, and its reply fills in the whole screen.
        HttpMethods.getInstance().getOrderDetail(new ApiSubscriber(detailCallback, this), orderId);
    }

    /*
     * 删除完成订单
     * */
    @OnClick(R.id.rl_ordersuccess_delete)
    void rl_ordersuccess_deleteClick() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("是否确认删除")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the numeric getId() cast to long, not by the orderId string, so
                        // it waits until the order has arrived.
                        if (orderModel == null) {
                            return;
                        }
                        // The analytics event is logged just before the request, and only when the
                        // order is present.
                        MobclickAgent.onEvent(SuccessOrderDetailsActivity.this, "DeleteOrder");
                        HttpMethods.getInstance().deleteOrder(new ApiSubscriber(deleteCallback, SuccessOrderDetailsActivity.this), orderModel.getId());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /*
     * 再次购买订单
     * */
    @OnClick(R.id.rl_ordersuccess_tobuy)
    void rl_ordersuccess_tobuyClick() {
        MobclickAgent.onEvent(this, "BuyOnceAgain");
        // Local reference to the stored order; every field of the new order comes from it or from
        // fixed values.
        OrderListResult.OrderModel orderModel = this.orderModel;
        RequestOrderModel newOrder = new RequestOrderModel();
        newOrder.setGoodsAmount(orderModel.getGoodsAmount());
        newOrder.setInvoice(orderModel.getInvoice());
        newOrder.setInvoicetype(orderModel.getInvoicetype());
        // The new order gets an empty order id, and its paytime is the current time in
        // milliseconds as a string, instead of the old order's values.
        newOrder.setOrderId("");
        newOrder.setPaymentId(11);
        newOrder.setStoreId(32777);
        newOrder.setPaytime(String.valueOf(System.currentTimeMillis()));
        newOrder.setUserId(App.customerId);
        newOrder.setOrderType("android");
        List<OrderListResult.OrderModel.GCartListBean> gCartList = orderModel.getGCartList();
        // Each cart item's id is set to 0 before the items go into the new order; the loop changes
        // the items themselves and makes no copies.
        for (OrderListResult.OrderModel.GCartListBean gCartListBean : gCartList) {
            gCartListBean.setId(0);
        }
        newOrder.setGCartList(orderModel.getGCartList());
        // Gson writes the whole order as JSON, which is sent as the request body with a UTF-8 JSON
        // media type.
        String json = new Gson().toJson(newOrder);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpMethods.getInstance().initOrder(new ApiSubscriber(buyAgainCallback, SuccessOrderDetailsActivity.this), requestBody);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
