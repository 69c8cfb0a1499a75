/*
 * Declares a Retrofit POST to Order/deleteOrder that sends a long id as a query parameter.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DeleteOrderService {

    @POST("Order/deleteOrder")
    Observable<RequestBodyResult> deleteOrder(@Query("id") long id);
}
