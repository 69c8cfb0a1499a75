/*
 * Declares a paged Retrofit POST to Order/getOrderList with page, rows, orderStatus and userId as
 * query parameters, emitting an OrderListResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.OrderListResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderListService {

    @POST("Order/getOrderList")
    Observable<OrderListResult> getOrderList(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("orderStatus") int orderStatus,
            @Query("userId") long userId
    );
}
