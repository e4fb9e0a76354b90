/*
 * Retrofit POST returning CompanyList; the Call sends nothing until it is executed or enqueued.
 */
package com.zaldebex.timeact.CompanyList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompanyListEndpointInterface {
    @POST("TimeACTDiscover.svc/webs/getcompanylist")
    Call<CompanyList> createCompanyList(@Body CompanyListRequest User);
}
