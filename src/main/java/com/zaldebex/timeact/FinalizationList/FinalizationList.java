/*
 * Wraps the single GetConsListJResult that FinalizationListEndpointInterface returns as its
 * response body; the nested result starts null until it is set.
 */
package com.zaldebex.timeact.FinalizationList;

public class FinalizationList {
    private GetConsListJResult getConsListJResult;

    public GetConsListJResult getGetConsListJResult ()
    {
        return getConsListJResult;
    }

    public void setGetConsListJResult (GetConsListJResult getConsListJResult)
    {
        this.getConsListJResult = getConsListJResult;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [getConsListJResult = "+getConsListJResult+"]";
    }
}
