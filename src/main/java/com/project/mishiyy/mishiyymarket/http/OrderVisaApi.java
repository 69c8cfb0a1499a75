package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.c_2;

/**
 * 获取 orderId的 签名
 */

public interface OrderVisaApi {

    @POST("Order/getOrderVisaByOrderId")
    c_2<RequestBodyResult> getOrderVisa(@Query("orderId") String orderId, @Query("paymentId") int paymentId);
}
