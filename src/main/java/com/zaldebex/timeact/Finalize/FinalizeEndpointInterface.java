/*
 * Declares a Retrofit POST that sends a FinalizeRequest as the body and returns a Call that yields
 * a Finalize.
 */
package com.zaldebex.timeact.Finalize;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FinalizeEndpointInterface {
    @POST("TimeACTOperator.svc/webs/setCons")
    Call<Finalize> createFinalize(@Body FinalizeRequest finalize);
}
