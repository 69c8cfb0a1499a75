/*
 * Declares a parameterless Retrofit POST to App/getStoreCityList that emits a CityListResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.CityListResult;

import retrofit2.http.POST;

import rx.Observable;

public interface StoreCityListService {

    @POST("App/getStoreCityList")
    Observable<CityListResult> getStoreCityList();
}
