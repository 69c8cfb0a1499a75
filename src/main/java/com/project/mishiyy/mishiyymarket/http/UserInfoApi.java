/*
 * Declares a Retrofit POST that fetches a user's basic information by customer id, which is sent
 * as a query parameter.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.UserInfoResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 跟用户基本信息相关的
 */

public interface UserInfoApi {

    @POST("User/getUserInfo")
    Observable<UserInfoResult> getUserInfo(@Query("customerId") long customerId);
}
