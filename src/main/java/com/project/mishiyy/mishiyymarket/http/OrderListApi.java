/*
 * Declares a Retrofit POST for one page of a user's orders. The page size travels as the rows
 * query parameter, beside page and userId.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.OrderListResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 分页查询用户订单
 */

public interface OrderListApi {
    @POST("Order/getOrderList")
    Observable<OrderListResult> getOrderList(@Query("page") int page, @Query("rows") int rows, @Query("userId") long userId);
}
