/*
 * Declares a Retrofit form POST for registration with phone, password and code fields. It returns
 * a plain Call, so callers must execute or enqueue it themselves.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 注册
 */

public interface RegisterApi{
    @FormUrlEncoded
    @POST("User/Register")
    Call<RequestBodyResult> register(@Field("phone") String phone, @Field("password") String password, @Field("code") String IdentifyingCode);
}
