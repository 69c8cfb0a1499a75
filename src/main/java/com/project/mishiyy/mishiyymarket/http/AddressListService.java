/*
 * Declares a Retrofit POST to User/getAddressList that sends customerId as a URL query parameter
 * and emits an AddressListResult.
 */
package com.project.mishiyy.mishiyymarket.http;

import com.project.mishiyy.mishiyymarket.model.AddressListResult;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AddressListService {

    @POST("User/getAddressList")
    Observable<AddressListResult> getAddressList(
            @Query("customerId") long customerId
    );
}
