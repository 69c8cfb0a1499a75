/*
 * Declares a Retrofit POST to Goods/checkFavorite with goodsId and uId as query parameters,
 * emitting a RequestBodyResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CheckFavoriteService {

    @POST("Goods/checkFavorite")
    Observable<RequestBodyResult> checkFavorite(@Query("goodsId") long goodsId, @Query("uId") long uId);
}
