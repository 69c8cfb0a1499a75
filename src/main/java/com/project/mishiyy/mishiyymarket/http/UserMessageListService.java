/*
 * Declares a paged Retrofit POST to User/getUserMessageList, sending page, rows and userId as
 * query parameters and emitting a MessageListResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.MessageListResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserMessageListService {

    @POST("User/getUserMessageList")
    Observable<MessageListResult> getUserMessageList(
            @Query("page") int page,
            @Query("rows") int rows,
            @Query("userId") long userId
    );
}
