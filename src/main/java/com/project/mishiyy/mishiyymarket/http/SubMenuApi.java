/*
 * Declares a Retrofit POST that fetches the submenu for a category, sending the class id as the id
 * query parameter.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RightClassResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 获取二级菜单列表
 */

public interface SubMenuApi {
    @POST("Goods/getSubMenu")
    Observable<RightClassResult> getSubMenu(@Query("id") long classId);
}
