/*
 * Declares a Retrofit form POST that submits user feedback. The user id goes in the userId field
 * and the text goes in the content field.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 发送用户反馈信息
 */

public interface FeedbackApi {
    @FormUrlEncoded
    @POST("User/addUserFeedback")
    Observable<RequestBodyResult> addUserFeedback(@Field("userId") String userId, @Field("content") String feedback);
}
