/*
 * Top-level wrapper the project-list call returns; its one field holds the result object and is
 * null if it is never set.
 */
package com.zaldebex.timeact.ProjectList;

public class ProjectList {
    private GetProjectsListResult getProjectsListResult;

    public GetProjectsListResult getGetProjectsListResult ()
    {
        return getProjectsListResult;
    }

    public void setGetProjectsListResult (GetProjectsListResult getProjectsListResult)
    {
        this.getProjectsListResult = getProjectsListResult;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [getProjectsListResult = "+getProjectsListResult+"]";
    }
}
