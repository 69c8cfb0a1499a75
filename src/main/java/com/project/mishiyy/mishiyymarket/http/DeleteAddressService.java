/*
 * Declares a Retrofit POST to User/delAddress that passes the int id as a query parameter.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DeleteAddressService {

    @POST("User/delAddress")
    Observable<RequestBodyResult> delAddress(@Query("id") int id);
}
