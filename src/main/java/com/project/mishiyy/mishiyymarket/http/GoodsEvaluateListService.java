/*
 * Declares a paged Retrofit POST to Goods/getGoodsEvaluateList; goodsId, page and rows go in the
 * query string, and the reply is parsed into EvaListResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.EvaListResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsEvaluateListService {

    @POST("Goods/getGoodsEvaluateList")
    Observable<EvaListResult> getGoodsEvaluateList(
            @Query("goodsId") long goodsId,
            @Query("page") int page,
            @Query("rows") int rows
    );
}
