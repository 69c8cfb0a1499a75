package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 注册
 */

public interface RegisterApi{
    @POST("User/Register")
    Call<RequestBodyResult> register(@Query("phone") String phone, @Query("password") String password, @Query("code") String IdentifyingCode);
}
