/*
 * Declares a Retrofit POST that cancels an order by sending its id as a URL query parameter, not
 * as a form field.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 取消订单
 */

public interface CancelOrderApi {
    @POST("Order/cannelOrder")
    Observable<RequestBodyResult> cancelOrder(@Query("id") long id);
}
