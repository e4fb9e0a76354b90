/*
 * Holds the status body of the setCons call: validity, error text, exception text, culture,
 * version and a re-login marker, all Strings that start null. It has the same status fields as
 * GetConsListJResult but no items or itemcount, so it carries no list data. Callers compare or
 * parse these text values themselves.
 */
package com.zaldebex.timeact.Finalize;

public class SetConsResult {
    private String Exception;

    private String friendlyErrorMessage;

    private String isValid;

    private String culture;

    private String communicationversion;

    public String getException() {
        return Exception;
    }

    public void setException(String Exception) {
        this.Exception = Exception;
    }

    public String getFriendlyErrorMessage() {
        return friendlyErrorMessage;
    }

    public void setFriendlyErrorMessage(String friendlyErrorMessage) {
        this.friendlyErrorMessage = friendlyErrorMessage;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public String getCommunicationversion() {
        return communicationversion;
    }

    public void setCommunicationversion(String communicationversion) {
        this.communicationversion = communicationversion;
    }

    @Override
    public String toString() {
        return "ClassPojo [Exception = " + Exception + ", friendlyErrorMessage = " + friendlyErrorMessage + ", isValid = " + isValid + ", culture = " + culture + ", communicationversion = " + communicationversion + "]";
    }

    /**
     * needNewLogIn is a String, not a boolean; a caller must compare its text and treat null as
     * not set.
     */
    private String needNewLogIn;

    public String getNeedNewLogIn() {
        return needNewLogIn;
    }

    public void setNeedNewLogIn(String needNewLogIn) {
        this.needNewLogIn = needNewLogIn;
    }



}
