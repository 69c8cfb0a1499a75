/*
 * Declares a Retrofit form-encoded POST that changes a user's name. The customer id goes in the
 * URL query, while the new name goes in the form body.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 修改用户名
 */

public interface UserNameApi {
    @FormUrlEncoded
    @POST("User/EidtUserName")
    Observable<RequestBodyResult> editUserName(@Query("customerId") long customerId, @Field("name") String newName);
}
