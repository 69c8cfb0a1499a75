/*
 * Stand-in for the payment SDK's PayTask. The served SDK (com.alipay.sdk:alipaysdk-android) opens
 * the payment app or its own pay page and waits for the buyer, which can't happen here, so this one
 * answers for it: unpaid ("6001", cancelled), unless a test has called setPaidForTest(true). Then it
 * reports the payment to the order string's notify_url, as the payment service does, and answers
 * "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void setPaidForTest(boolean succeed) {
        paid = succeed;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String tradeNo = field(orderInfo, "out_trade_no");
        String notifyUrl = field(orderInfo, "notify_url");
        if (!paid || tradeNo == null || notifyUrl == null) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(tradeNo, "UTF-8")).getBytes("UTF-8"));
            }
            if (conn.getResponseCode() != 200) {
                return "resultStatus={4000};memo={订单支付失败};result={}";
            }
        } catch (Exception e) {
            return "resultStatus={6002};memo={网络连接出错};result={}";
        }
        return "resultStatus={9000};memo={};result={out_trade_no=\"" + tradeNo + "\"&success=\"true\"}";
    }

    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(orderInfo == null ? "" : orderInfo);
        return m.find() ? m.group(1) : null;
    }
}
