/*
 * Declares a Retrofit multipart POST that uploads one image part. The user id travels as the id
 * query parameter, not inside the multipart body.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 上传图片到服务器
 */

public interface UploadImageApi {
    @Multipart
    @POST("User/upLoadImg")
    Observable<RequestBodyResult> uploadImage(@Query("id") String userId, @Part MultipartBody.Part body);
}
