/*
 * Holds the result part of the project-list reply: status and error fields, a count, and an array
 * of project rows, all stored as given with no checks. ProjectList wraps one instance, and the
 * endpoint call returns that wrapper, so callers reach the projects through
 * getGetProjectsListResult().getItems().
 */
package com.zaldebex.timeact.ProjectList;

public class GetProjectsListResult {

    /**
     * Every scalar here is a String, so the caller must parse itemcount and flags such as isValid
     * and needNewLogIn; each field stays null when it is never set.
     */
    private String Exception;

    private String itemcount;

    private String friendlyErrorMessage;

    /**
     * May be null or empty, and nothing here ties its length to itemcount.
     */
    private Items[] items;

    private String isValid;

    private String culture;

    private String communicationversion;

    public String getException ()
    {
        return Exception;
    }

    public void setException (String Exception)
    {
        this.Exception = Exception;
    }

    public String getItemcount ()
    {
        return itemcount;
    }

    public void setItemcount (String itemcount)
    {
        this.itemcount = itemcount;
    }

    public String getFriendlyErrorMessage ()
    {
        return friendlyErrorMessage;
    }

    public void setFriendlyErrorMessage (String friendlyErrorMessage)
    {
        this.friendlyErrorMessage = friendlyErrorMessage;
    }

    public Items[] getItems ()
    {
        return items;
    }

    public void setItems (Items[] items)
    {
        this.items = items;
    }

    public String getIsValid ()
    {
        return isValid;
    }

    public void setIsValid (String isValid)
    {
        this.isValid = isValid;
    }

    public String getCulture ()
    {
        return culture;
    }

    public void setCulture (String culture)
    {
        this.culture = culture;
    }

    public String getCommunicationversion ()
    {
        return communicationversion;
    }

    public void setCommunicationversion (String communicationversion)
    {
        this.communicationversion = communicationversion;
    }

    @Override
    public String toString()
    {
        // The items array is concatenated as an array reference, so its elements do not appear in
        // this text, and needNewLogIn is left out entirely.
        return "ClassPojo [Exception = "+Exception+", itemcount = "+itemcount+", friendlyErrorMessage = "+friendlyErrorMessage+", items = "+items+", isValid = "+isValid+", culture = "+culture+", communicationversion = "+communicationversion+"]";
    }

    private String needNewLogIn;

    public String getNeedNewLogIn ()
    {
        return needNewLogIn;
    }

    public void setNeedNewLogIn (String needNewLogIn)
    {
        this.needNewLogIn = needNewLogIn;
    }
}
