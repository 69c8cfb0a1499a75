package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RightClassResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.c_2;

/**
 * 获取二级菜单列表
 */

public interface SubMenuApi {
    @POST("Goods/getSubMenu")
    c_2<RightClassResult> getSubMenu(@Query("id") long classId);
}
