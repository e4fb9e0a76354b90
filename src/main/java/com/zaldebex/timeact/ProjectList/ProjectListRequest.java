/*
 * Immutable body for the project-list POST, carrying an auth string, a legal-office id, and a year
 * and month, all set once by the constructor.
 */
package com.zaldebex.timeact.ProjectList;

public class ProjectListRequest {
    final String jsonAuth;
    final Integer idlegaloffice;
    final Integer syear;
    final Integer smonth;

    /**
     * No value is checked, so nulls and a month outside 1 to 12 are accepted as given.
     */
    public ProjectListRequest(String jsonAuth, Integer idlegaloffice,Integer syear, Integer smonth){


        this.jsonAuth = jsonAuth;
        this.idlegaloffice = idlegaloffice;
        this.syear=syear;
        this.smonth=smonth;
    }

    public String getJsonAuth(){
        return  jsonAuth;
    }
    public Integer getIdlegaloffice(){
        return idlegaloffice;
    }
    public Integer getYear(){
        return syear;
    }
    public Integer getMonth(){
        return smonth;
    }
}
