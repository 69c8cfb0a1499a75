/*
 * Declares a Retrofit POST to Goods/showCartList, passing customerId in the query string and
 * emitting a ShopcartListResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.ShopcartListResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CartListService {

    @POST("Goods/showCartList")
    Observable<ShopcartListResult> showCartList(
            @Query("customerId") long customerId
    );
}
