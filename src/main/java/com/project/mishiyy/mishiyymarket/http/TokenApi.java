/*
 * Declares a Retrofit POST that sends a stored token, as a URL query parameter, to the server for
 * checking.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 验证保存的 token 信息
 */

public interface TokenApi {
    @POST("User/token")
    Observable<RequestBodyResult> verifyToken(@Query("token") String token);
}
