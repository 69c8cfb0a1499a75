/*
 * Declares a Retrofit POST to Goods/getGoodsSpec that takes an int id query parameter and emits a
 * SpecInfoResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.SpecInfoResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsSpecService {

    @POST("Goods/getGoodsSpec")
    Observable<SpecInfoResult> getGoodsSpec(
            @Query("id") int id
    );
}
