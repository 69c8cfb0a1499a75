/*
 * Declares a Retrofit POST that requests an order's signature from the server, sending the order
 * id and payment id as query parameters.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 获取 orderId的 签名
 */

public interface OrderVisaApi {

    @POST("Order/getOrderVisaByOrderId")
    Observable<RequestBodyResult> getOrderVisa(@Query("orderId") String orderId, @Query("paymentId") int paymentId);
}
