/*
 * Retrofit service for the task list; the returned Call sends nothing until executed or enqueued.
 */
package com.zaldebex.timeact.TaskList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TaskListEndpointInterface {
    @POST("TimeACTOperator.svc/webs/getTasksList")
    Call<TaskList> createTaskList(@Body TaskListRequest taskListRequest);
}
