/*
 * Response body type of the customers-list POST: it only wraps one GetCustomersListResult, which
 * carries status fields, a login flag and the customer Items.
 */
package com.zaldebex.timeact.CustomerList;

public class CustomerList {
    private GetCustomersListResult getCustomersListResult;

    public GetCustomersListResult getGetCustomersListResult ()
    {
        return getCustomersListResult;
    }

    public void setGetCustomersListResult (GetCustomersListResult getCustomersListResult)
    {
        this.getCustomersListResult = getCustomersListResult;
    }


    @Override
    public String toString()
    {
        return "ClassPojo [getCustomersListResult = "+getCustomersListResult+"]";
    }
}
