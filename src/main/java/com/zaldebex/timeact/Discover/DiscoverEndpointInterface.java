/*
 * Retrofit declaration of one POST call that sends a DiscoverRequest body and returns a Discover.
 */
package com.zaldebex.timeact.Discover;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DiscoverEndpointInterface {
    @POST("TimeACTDiscover.svc/webs/companydiscover")
    Call<Discover> createCompanyDiscover(@Body DiscoverRequest discoverRequest);
}
