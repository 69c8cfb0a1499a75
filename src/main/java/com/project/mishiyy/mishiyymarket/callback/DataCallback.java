package com.project.mishiyy.mishiyymarket.callback;

/**
 * 此接口用于接收网络交互回调的参数泛型
 *
 */
 
public interface DataCallback<T> {
    /**
     * 网络交互回调接收方法
     * @param t 回调结果
     */
    void onResult(T t);
}
