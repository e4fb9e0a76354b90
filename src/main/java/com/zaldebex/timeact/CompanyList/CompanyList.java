/*
 * Response body type of the company-list POST: it only wraps one GetCompanyListResult, so callers
 * unwrap it before reading status fields or company items.
 */
package com.zaldebex.timeact.CompanyList;

public class CompanyList {
    private GetCompanyListResult getCompanyListResult;

    public GetCompanyListResult getGetCompanyListResult ()
    {
        return getCompanyListResult;
    }

    public void setGetCompanyListResult (GetCompanyListResult getCompanyListResult)
    {
        this.getCompanyListResult = getCompanyListResult;
    }


    @Override
    public String toString()
    {
        return "ClassPojo [getCompanyListResult = "+getCompanyListResult+"]";
    }
}
