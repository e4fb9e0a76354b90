/*
 * Holds the one GetActivitiesListResult that the activities-list call returns; the endpoint's
 * response body is read into this wrapper, and the result is reached through its getter.
 */
package com.zaldebex.timeact.ActivitiesList;

public class ActivitiesList {
    private GetActivitiesListResult getActivitiesListResult;

    public GetActivitiesListResult getGetActivitiesListResult ()
    {
        return getActivitiesListResult;
    }

    public void setGetActivitiesListResult (GetActivitiesListResult getActivitiesListResult)
    {
        this.getActivitiesListResult = getActivitiesListResult;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [getActivitiesListResult = "+getActivitiesListResult+"]";
    }
}
