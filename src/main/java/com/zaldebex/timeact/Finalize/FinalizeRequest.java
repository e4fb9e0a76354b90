/*
 * Immutable body for the setCons call: an auth string, a start date and an end date each split
 * into year, month and day, project, task and activity ids, a note, and hours. All values are set
 * once in the constructor and read back through getters.
 */
package com.zaldebex.timeact.Finalize;

public class FinalizeRequest {
    final String jsonAuth;
    final Integer syear;
    final Integer smonth;
    final Integer sday;
    final Integer eyear;
    final Integer emonth;
    final Integer eday;
    final Integer idproject;
    final Integer idtask;
    final Integer idactivity;
    final String note;
    /**
     * Boxed Double, so hours can be null; a value such as 7.5 is kept as given, with no rounding.
     */
    final Double hours;

    /**
     * Argument order matters: start year, month and day, then end year, month and day, then
     * project, task, activity, note and hours. Swapping two Integer arguments still compiles but
     * puts the values in the wrong fields. No argument is checked, so nulls and out-of-range dates
     * pass through unchanged, and the end date is never compared with the start date.
     */
    public FinalizeRequest(String jsonAuth, Integer syear, Integer smonth, Integer sday, Integer eyear, Integer emonth, Integer eday, Integer idproject, Integer idtask
                          ,Integer idactivity,String note, Double hours) {
        this.jsonAuth = jsonAuth;
        this.syear = syear;
        this.smonth = smonth;
        this.sday = sday;
        this.eyear = eyear;
        this.emonth = emonth;
        this.eday = eday;
        this.idproject = idproject;
        this.idtask = idtask;
        this.idactivity = idactivity;
        this.note = note;
        this.hours = hours;
    }

    public Integer getSyear() {
        return syear;
    }

    public Integer getSmonth() {
        return smonth;
    }

    public Integer getSday() {
        return sday;
    }

    public Integer getEyear() {
        return eyear;
    }

    public Integer getEmonth() {
        return emonth;
    }

    public Integer getEday() {
        return eday;
    }

    public Integer getIdproject() {
        return idproject;
    }

    public Integer getIdtask() {
        return idtask;
    }

    public Integer getIdactivity() {
        return idactivity;
    }

    public String getNote() {
        return note;
    }

    public Double getHours() {
        return hours;
    }

    public String getJsonAuth() {
        return jsonAuth;
    }

    /**
     * getYear and getMonth return the same syear and smonth as getSyear and getSmonth, matching
     * the getter names in FinalizationListJRequest.
     */
    public Integer getYear() {
        return syear;
    }

    public Integer getMonth() {
        return smonth;
    }

}
