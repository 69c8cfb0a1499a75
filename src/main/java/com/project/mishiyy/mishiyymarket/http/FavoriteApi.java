/*
 * Declares a Retrofit POST that adds goods to favorites. It passes the goods ids as one string,
 * plus the user id and type, as query parameters.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 商品收藏
 */

public interface FavoriteApi {
    @POST("Goods/addGoodsFavorite")
    Observable<RequestBodyResult> addFavorite(@Query("goodsIds") String goodsIds, @Query("uid") long uid, @Query("type")long type);
}
