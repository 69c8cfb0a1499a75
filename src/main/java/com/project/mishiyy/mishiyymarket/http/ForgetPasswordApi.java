package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.ForgetPasswordResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 忘记密码的 api
 */

public interface ForgetPasswordApi {
    @POST("User/ForgetPassword")
    Observable<ForgetPasswordResult> forgetPassword(@Query("phone") String phone, @Query("password") String password, @Query("code") String identifyingCode);
}
