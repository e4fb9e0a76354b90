/*
 * POSTs an ActivitiesListRequest as the body to the activities-list path and yields the reply as
 * an ActivitiesList.
 */
package com.zaldebex.timeact.ActivitiesList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ActivitiesListEndpointInterface {


        @POST("TimeACTOperator.svc/webs/getActivitiesList")
        Call<ActivitiesList> createActivitiesList(@Body ActivitiesListRequest auth);
    }
