/*
 * Top-level wrapper returned by the task-list call; its only field holds the result object and
 * stays null if never set.
 */
package com.zaldebex.timeact.TaskList;

public class TaskList {
    private GetTasksListResult getTasksListResult;

    public GetTasksListResult getGetTasksListResult ()
    {
        return getTasksListResult;
    }

    public void setGetTasksListResult (GetTasksListResult getTasksListResult)
    {
        this.getTasksListResult = getTasksListResult;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [getTasksListResult = "+getTasksListResult+"]";
    }
}
