/*
 * Declares a Retrofit POST to Goods/deleteFavorite, sending the int id and the long uId as query
 * parameters.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DeleteFavoriteService {

    @POST("Goods/deleteFavorite")
    Observable<RequestBodyResult> deleteFavorite(@Query("id") int id, @Query("uId") long uId);
}
