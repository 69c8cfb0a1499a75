/*
 * Declares a Retrofit POST without parameters whose top-level goods menu reply is parsed into
 * LeftClassResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.LeftClassResult;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 左侧选项卡菜单
 */

public interface MainMenuApi {
    @POST("Goods/getMainMenu")
    Observable<LeftClassResult> getMainMenu();
}
