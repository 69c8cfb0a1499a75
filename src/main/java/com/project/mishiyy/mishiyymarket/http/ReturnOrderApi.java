/*
 * Declares a Retrofit POST that applies to return an order, sending the order id and the
 * returnContent text as query parameters.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 退货 api
 */

public interface ReturnOrderApi {
    @POST("Order/applyReturnOrder")
    Observable<RequestBodyResult> applyReturnOrder(@Query("id") long id, @Query("returnContent") String returnContent);
}
