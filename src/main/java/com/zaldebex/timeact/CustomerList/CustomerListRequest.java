/*
 * Immutable request body for createCustomerList: an auth string plus a year and a month.
 */
package com.zaldebex.timeact.CustomerList;

public class CustomerListRequest {
    final String jsonAuth;
    final Integer syear;
    final Integer smonth;



    /**
     * No checks are made: any values, including null or an out-of-range month, are stored as
     * given.
     */
    public CustomerListRequest(String jsonAuth,Integer syear,Integer smonth) {
        this.jsonAuth=jsonAuth;
        this.syear=syear;
        this.smonth=smonth;
    }

    public String getJsonAuth() {
        return jsonAuth;
    }

    public Integer getYear() {
        return syear;
    }

    public Integer getMonth() {
        return smonth;
    }

}
