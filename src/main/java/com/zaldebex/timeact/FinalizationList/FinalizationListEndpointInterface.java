/*
 * Declares a Retrofit POST that sends a FinalizationListJRequest as the body and yields a
 * FinalizationList once the returned Call is executed or enqueued.
 */
package com.zaldebex.timeact.FinalizationList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FinalizationListEndpointInterface {
    @POST("TimeACTOperator.svc/webs/getConsListJ")
    Call<FinalizationList> createFinalizationList(@Body FinalizationListJRequest user);
}
