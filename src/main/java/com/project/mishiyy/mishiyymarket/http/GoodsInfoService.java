/*
 * Declares a Retrofit POST to Goods/getGoodsInfo that takes an int id query parameter and emits a
 * GoodsDetailsResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsInfoService {

    @POST("Goods/getGoodsInfo")
    Observable<GoodsDetailsResult> getGoodsInfo(
            @Query("id") int id
    );
}
