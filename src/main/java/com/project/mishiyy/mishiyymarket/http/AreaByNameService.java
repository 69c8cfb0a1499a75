/*
 * Form-encoded Retrofit POST to App/getAreaByname: cityName and areaName go in the request body,
 * and the reply is emitted as a RequestBodyResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AreaByNameService {

	@FormUrlEncoded
	@POST("App/getAreaByname")
	Observable<RequestBodyResult> getAreaByName(
			@Field("cityName") String cityName,
			@Field("areaName") String areaName
	);
}
