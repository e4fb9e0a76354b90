/*
 * Immutable POST body for the task list: an auth string, a project id, a year and a month, fixed
 * by the constructor.
 */
package com.zaldebex.timeact.TaskList;

public class TaskListRequest {
    final String jsonAuth;
    final Integer idproject;
    final Integer syear;
    final Integer smonth;

    /**
     * Nothing is validated, so nulls or an out-of-range month are accepted as given.
     */
    public TaskListRequest(String jsonAuth, Integer idproject, Integer syear, Integer smonth){

        this.jsonAuth = jsonAuth;
        this.idproject = idproject;
        this.syear=syear;
        this.smonth=smonth;
    }

    public String getJsonAuth(){
        return  jsonAuth;
    }
    public Integer getIdproject(){
        return idproject;
    }
    public Integer getYear(){
        return syear;
    }
    public Integer getMonth(){
        return smonth;
    }
}
