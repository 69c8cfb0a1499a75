/*
 * POST to User/getCode with phone and num query parameters, returning a plain Call that the caller
 * must execute or enqueue.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetCodeService {

    @POST("User/getCode")
    Call<RequestBodyResult> getCode(
            @Query("phone") String phone,
            @Query("num") int num
    );
}
