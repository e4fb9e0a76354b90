/*
 * Carries the payload of an activities-list reply: the Items array together with status and error
 * text such as isValid, Exception, friendlyErrorMessage and needNewLogIn. Every field except items
 * is a String, so counts and flags arrive as text that callers must parse or compare as strings.
 * Nothing is computed here, and each field stays null until a setter or deserialization fills it.
 */
package com.zaldebex.timeact.ActivitiesList;

public class GetActivitiesListResult {
    private String Exception;

    private String itemcount;

    private String friendlyErrorMessage;

    /**
     * Null when the reply carries no items; itemcount is a separate text value and is not derived
     * from this array's length.
     */
    private Items[] items;

    private String isValid;

    private String culture;

    private String communicationversion;

    private String needNewLogIn;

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
        // items prints as the array's type and identity hash rather than its elements, and
        // needNewLogIn is not part of the output.
        return "ClassPojo [Exception = "+Exception+", itemcount = "+itemcount+", friendlyErrorMessage = "+friendlyErrorMessage+", items = "+items+", isValid = "+isValid+", culture = "+culture+", communicationversion = "+communicationversion+"]";
    }

    public String getNeedNewLogIn() {
        return needNewLogIn;
    }

    public void setNeedNewLogIn(String needNewLogIn) {
        this.needNewLogIn = needNewLogIn;
    }
}
