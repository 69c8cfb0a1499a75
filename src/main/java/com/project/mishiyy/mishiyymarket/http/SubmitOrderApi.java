/*
 * Declares a Retrofit POST that sends a caller-built order RequestBody as it is and parses the
 * reply into a MapResult Observable.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.MapResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 提交订单 api
 */

public interface SubmitOrderApi {
    @POST("Order/submitOrder")
    Observable<MapResult> submitOrder(@Body RequestBody body);
}
