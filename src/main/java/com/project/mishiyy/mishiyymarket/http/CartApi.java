package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 添加商品到购物车
 */

public interface CartApi {
    /**
     * @param customerId 登录用户id
     */
    @FormUrlEncoded
    @POST("Goods/addGoodsToCart")
    Observable<RequestBodyResult> addGoodsToCart(@Field("customerId")long customerId, @Field("specInfo") String specInfo, @Field("id")long id, @Field("num") long num);
}
