package com.project.mishiyy.mishiyymarket.goodsspec;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json数据解析
 **/

public final class JsonUtils {
    private JsonUtils() {
        // 不需要实例化
    }

    /**使用Gson对数据进行解析 */
    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * Takes a Type so that generic targets such as List<T> keep their element type; the Class
     * overload below suits plain classes.
     */
    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
