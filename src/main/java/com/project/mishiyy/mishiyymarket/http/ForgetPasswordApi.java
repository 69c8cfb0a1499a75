/*
 * Declares a Retrofit form POST for resetting a password. It sends phone, password and
 * verification code as form fields and emits a ForgetPasswordResult Observable.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.ForgetPasswordResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 忘记密码的 api
 */

public interface ForgetPasswordApi {
    @FormUrlEncoded
    @POST("User/ForgetPassword")
    Observable<ForgetPasswordResult> forgetPassword(@Field("phone") String phone, @Field("password") String password, @Field("code") String identifyingCode);
}
