/*
 * Shows a bottom popup for choosing a payment method and paying an order through the Alipay SDK.
 * initView must be called after construction to build the view. A click on the pay button then
 * serializes the order and requests signed pay info. A new order goes through submitOrder, an
 * existing one through getOrderVisa. Either callback passes the pay string to payWithAlipay. That
 * method runs the blocking PayTask on a new thread and posts the raw result to payHandler, which
 * opens the success screen or shows a toast. payType and orderId are state shared between the
 * click handler, the callbacks and the handler.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.MapResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.PayResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.WeChatDataEntity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.ui.activity.PayOrderSuccessActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 支付的PopupWindow
 **/

public class PayPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The what code payWithAlipay uses so payHandler can tell the pay result apart.
     */
    private static final int MSG_PAY_RESULT = 1;
    private RelativeLayout weixinLayout;
    private RelativeLayout aliLayout;
    private ImageView weixinIcon;
    private ImageView aliIcon;
    private TextView priceText;
    /**
     * Starts as "ali", matching the Alipay icon that initView highlights.
     */
    String payType = "ali";
    private RelativeLayout payButton;

    private Activity activity;
    private OrderListResult.OrderModel order;
    private int orderType;  //0：提交新订单，其他：支付已有订单
    /**
     * Filled in by the click handler or orderMapCallback before the payment starts, and read by
     * payHandler for the success screen.
     */
    private String orderId;

    /**
     * Only stores the arguments; nothing is inflated until initView is called.
     */
    public PayPopupWindow(Activity activity, OrderListResult.OrderModel orderModel, int orderType) {
        this.activity = activity;
        this.orderType = orderType;
        this.order = orderModel;
    }

    public void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.paylayout, null);
        //设置PopupWindow的View
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        weixinLayout = (RelativeLayout) view.findViewById(R.id.rl_pay_weixin);
        aliLayout = (RelativeLayout) view.findViewById(R.id.rl_pay_ali);
        weixinIcon = (ImageView) view.findViewById(R.id.iv_pay_weixin);
        aliIcon = (ImageView) view.findViewById(R.id.iv_pay_ali);
        priceText = (TextView) view.findViewById(R.id.tv_pay_price);
        payButton = (RelativeLayout) view.findViewById(R.id.rl_pay);
        // The price label uses the order's total, the same value later sent as the "money" extra.
        priceText.setText("¥" + order.getTotalprice());
        //添加监听
        weixinLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // Highlights Alipay so the icons match the default payType.
        aliIcon.setImageResource(R.mipmap.shopcart_enabled);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_ali:
                Log.i("orderModel", order.toString());
                aliIcon.setImageResource(R.mipmap.shopcart_enabled);
                weixinIcon.setImageResource(R.mipmap.shopcart_disable);
                payType = "ali";
                break;
            case R.id.rl_pay_weixin:
                weixinIcon.setImageResource(R.mipmap.shopcart_enabled);
                aliIcon.setImageResource(R.mipmap.shopcart_disable);
                payType = "weixin";
                break;
            case R.id.rl_pay:
                // Only the Alipay choice starts a request from this button.
                if (payType == "ali") {
                    // The payment id is set on the order before serializing, so the submitted JSON
                    // carries it; the same 11 goes to getOrderVisa.
                    order.setPaymentId(11);
                    String json = new Gson().toJson(order);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    /** 支付宝支付 */
                    if (orderType == 0) {
                        // A new order is submitted as a whole JSON body, and orderMapCallback gets
                        // back the sign and the new orderId.
                        HttpMethods.getInstance().submitOrder(new ApiSubscriber(orderMapCallback, activity), requestBody);
                    } else {
                        Log.i("orderId", "orderId" + order.getOrderId());
                        orderId = order.getOrderId();
                        // An existing order only needs its id and the payment id to get pay info;
                        // orderId is stored first for payHandler.
                        HttpMethods.getInstance().getOrderVisa(new ApiSubscriber(payInfoCallback, activity), order.getOrderId(), 11);
                    }
                } else if (payType != "weixin") {
                    Toast.makeText(App.instance, "请选择付款方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Both callbacks set orderId before calling payWithAlipay, since payHandler reads it on success.
     */
    private DataCallback<MapResult> orderMapCallback = new DataCallback<MapResult>() {

        @Override
        public void onResult(MapResult result) {
            // Any state other than 1 counts as failure, so nothing is paid and orderId is left as
            // it was.
            if (result.getState() != 1) {
                Toast.makeText(App.instance, "订单提交失败", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> map = result.getData();
            String sign = map.get("sign");
            // Stored before paying, because payHandler puts it into the success Intent.
            orderId = map.get("orderId");
            payWithAlipay(sign);
        }

    };
    private DataCallback<RequestBodyResult> payInfoCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            // The data is cast straight to String and used as the pay info.
            String payInfo = (String) result.getData();
            Log.i("payinfo", "onNext: " + payInfo);
            payWithAlipay(payInfo);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // PayResult takes apart the raw string that PayTask.pay returned, into a
                    // status and a result.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(App.instance, "支付成功", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(activity, PayOrderSuccessActivity.class);
                        // The success screen gets the order total and the orderId stored by the
                        // click or the callback.
                        intent.putExtra("money", order.getTotalprice());
                        intent.putExtra("orderId", orderId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        // Finishes the host activity after starting the success screen, so going
                        // back does not return to the paying page.
                        activity.finish();
                        Log.i("resultStatus", resultStatus);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000” 代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(App.instance, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(App.instance, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        Log.i("resultStatus", resultStatus);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void payWithAlipay(final String payInfo) {
        // Logs an analytics event before each payment attempt.
        MobclickAgent.onEvent(activity, "PayOrder");
        Log.i("payInfo", payInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // pay blocks until the Alipay flow ends; true asks the SDK to show its loading
                // view.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Sends the raw result to payHandler, because this code runs on the worker thread.
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Fills a WeChat PayReq from the server's pay data, with the package value fixed to
     * "Sign=WXPay", and sends it to the WeChat client.
     */
    private void payWeChat(WeChatDataEntity weChatPayData) {
        final IWXAPI WXapi = WXAPIFactory.createWXAPI(activity, "");

        WXapi.registerApp("");
        PayReq req = new PayReq();
        req.appId = "";
        req.partnerId = weChatPayData.getPartnerid();
        req.prepayId = weChatPayData.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weChatPayData.getNoncestr();
        req.timeStamp = weChatPayData.getTimeStamp();
        req.sign = weChatPayData.getSign();
        WXapi.sendReq(req);
    }
}
