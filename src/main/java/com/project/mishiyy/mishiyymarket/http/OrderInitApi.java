/*
 * Declares a Retrofit POST that sends a caller-built RequestBody unchanged to the order
 * initialization endpoint and emits the parsed result.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 生成订单信息
 */

public interface OrderInitApi {

    @POST("Order/initOrder")
    Observable<RequestBodyResult> initOrder(@Body RequestBody body);

}
