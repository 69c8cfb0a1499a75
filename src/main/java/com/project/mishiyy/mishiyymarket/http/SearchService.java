/*
 * Declares a form-encoded Retrofit POST to Search/search; all six inputs, q, page, rows, price,
 * sort and gcId, are String body fields, so the caller formats any numbers.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.SearchResultModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchService {

	@FormUrlEncoded
	@POST("Search/search")
	Observable<SearchResultModel> search(@Field("q") String q,
										 @Field("page") String page,
										 @Field("rows") String rows,
										 @Field("price") String price,
										 @Field("sort") String sort,
										 @Field("gcId") String gcId
	);
}
