/*
 * Declares a Retrofit POST to Order/getOrderInfo that passes the String orderId as a query
 * parameter, emitting an OrderDetailResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.OrderDetailResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderInfoService {

    @POST("Order/getOrderInfo")
    Observable<OrderDetailResult> getOrderInfo(
            @Query("orderId") String orderId
    );
}
