/*
 * Declares a Retrofit form POST that looks up nearby stores from a city name and an area value,
 * sent as the cityName and areaId fields.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.NearbyStoreResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 附近门店的 api
 */

public interface NearbyStoreApi {
    @FormUrlEncoded
    @POST("App/localStore")
    Observable<NearbyStoreResult> getNearbyStore(@Field("cityName") String cityName, @Field("areaId") String areaId);
}
