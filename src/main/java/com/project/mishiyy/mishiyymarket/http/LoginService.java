/*
 * Declares a form-encoded Retrofit POST to User/Login; phone and password are sent as body fields
 * rather than in the URL.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {

	@FormUrlEncoded
	@POST("User/Login")
	Observable<RequestBodyResult> login(@Field("phone") String phone,
										@Field("password") String password
	);
}
