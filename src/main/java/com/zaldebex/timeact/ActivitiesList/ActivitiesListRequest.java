/*
 * Fixed request body for the activities-list call, carrying the auth string and the year and month
 * to list.
 */
package com.zaldebex.timeact.ActivitiesList;

public class ActivitiesListRequest {
        final String jsonAuth;
         final Integer syear;
         final Integer smonth;

        /**
         * The second argument, although named date, is stored as the year.
         */
        public ActivitiesListRequest(String jsonAuth,Integer date,Integer month){
            this.jsonAuth =jsonAuth;
            this.syear =date;
            this.smonth =month;
        }

        public String getJsonAuth(){
            return this.jsonAuth;
        }
        public Integer getYear(){
            return this.syear;
        }
        public Integer getMonth(){
            return this.smonth;
        }

    }
