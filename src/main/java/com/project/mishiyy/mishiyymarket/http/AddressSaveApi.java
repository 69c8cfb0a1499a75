/*
 * Declares a Retrofit POST that sends a caller-built RequestBody unchanged to the address
 * save-or-edit endpoint, with a JSON content-type header, and emits the parsed result.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 保存地址接口
 */

public interface AddressSaveApi{
    @Headers("Content-type:application/json")
    @POST("User/saveOrEditAddress")
    Observable<RequestBodyResult> saveAddress(@Body RequestBody json);
}
