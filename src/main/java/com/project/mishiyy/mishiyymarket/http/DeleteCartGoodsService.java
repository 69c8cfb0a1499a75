/*
 * Declares a Retrofit POST to Goods/delGoodsFormCart; all goods ids travel as one String query
 * parameter, ids, alongside customerId.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DeleteCartGoodsService {

    @POST("Goods/delGoodsFormCart")
    Observable<RequestBodyResult> delGoodsFromCart(
            @Query("ids") String goodsIds,
            @Query("customerId") long customerId
    );
}
