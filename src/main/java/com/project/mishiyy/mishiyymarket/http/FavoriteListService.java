/*
 * Declares a paged Retrofit POST to Goods/getFavoriteList; userId, type, page and rows are all
 * appended as query parameters, and a CollectListResult is emitted.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.CollectListResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface FavoriteListService {

    @POST("Goods/getFavoriteList")
    Observable<CollectListResult> getFavoriteList(
            @Query("userId") long userId,
            @Query("type") int type,
            @Query("page") int page,
            @Query("rows") int rows
    );
}
