package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.c_2;

/**
 * 验证保存的 token 信息
 */

public interface TokenApi {
    @POST("User/token")
    c_2<RequestBodyResult> verifyToken(@Query("token") String token);
}
