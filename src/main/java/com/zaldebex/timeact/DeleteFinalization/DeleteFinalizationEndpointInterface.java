/*
 * Retrofit POST to delCons returning DeleteFinalization; the Call sends nothing until it is
 * executed or enqueued.
 */
package com.zaldebex.timeact.DeleteFinalization;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeleteFinalizationEndpointInterface {
    @POST("TimeACTOperator.svc/webs/delCons")
    Call<DeleteFinalization> createDeleteFinalization(@Body DeleteFinalizationRequest user);
}
