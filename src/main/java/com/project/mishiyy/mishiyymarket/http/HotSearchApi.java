/*
 * Declares a Retrofit POST without parameters that fetches the hot search words as an Observable.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.HotWordsResult;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 热门搜索接口
 */

public interface HotSearchApi {
    @POST("Search/getHotSearch")
    Observable<HotWordsResult> getHotSearch();
}
