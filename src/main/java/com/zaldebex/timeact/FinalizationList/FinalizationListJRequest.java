/*
 * Immutable request body for the list call: an auth string plus a year and a month, each set once
 * in the constructor and read back through getters.
 */
package com.zaldebex.timeact.FinalizationList;

public class FinalizationListJRequest {

    final String jsonAuth;
    /**
     * Boxed Integer, so null can be passed; the constructor does no range check on year or month.
     */
    final Integer syear;
    final Integer smonth;

    public FinalizationListJRequest(String jsonAuth, Integer syear, Integer smonth) {

        this.jsonAuth = jsonAuth;
        this.syear = syear;
        this.smonth = smonth;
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
