/*
 * Retrofit POST returning CustomerList; the returned Call sends nothing until it is executed or
 * enqueued.
 */
package com.zaldebex.timeact.CustomerList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerListEndpointInterface {
    @POST("TimeACTOperator.svc/webs/getCustomersList")
    Call<CustomerList> createCustomerList(@Body CustomerListRequest user);
}
