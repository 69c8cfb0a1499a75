/*
 * Declares a parameterless Retrofit POST to App/checkAppVersion that emits a CheckAppResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.CheckAppResult;

import retrofit2.http.POST;

import rx.Observable;

public interface CheckAppVersionService {

    @POST("App/checkAppVersion")
    Observable<CheckAppResult> checkAppVersion();
}
