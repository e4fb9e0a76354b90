/*
 * Retrofit service whose relative path is joined to the base URL the Retrofit instance was built
 * with; the returned Call sends nothing until it is executed or enqueued.
 */
package com.zaldebex.timeact.ProjectList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProjectListEndpointInterface {

        @POST("TimeACTOperator.svc/webs/getProjectsList")
        Call<ProjectList> createProjectList(@Body ProjectListRequest projectListRequest);
}
