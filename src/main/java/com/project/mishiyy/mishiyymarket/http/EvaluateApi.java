/*
 * Declares a Retrofit form POST that saves goods evaluations, all sent as one string in the
 * evaluates form field.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 保存评论信息
 */

public interface EvaluateApi {
    @FormUrlEncoded
    @POST("Goods/SaveGoodsEvaluate")
    Observable<RequestBodyResult> saveEvaluate(@Field("evaluates") String evaluation);
}
