/*
 * Immutable request body for createCompanyList, carrying one culture value.
 */
package com.zaldebex.timeact.CompanyList;

public class CompanyListRequest {
    final String culture;




    public CompanyListRequest(String culture) {
        this.culture=culture;


    }
    public CompanyListRequest() {
        // Uses an empty string rather than null.
        this.culture="";


    }


    public String getCulture() {
        return culture;
    }



}
