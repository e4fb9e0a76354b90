/*
 * Plain bean holding the inner result of the customers-list response: status text, error details,
 * a count, a login flag and the customer Items array. Every field except items is a String, so
 * flags such as isValid and needNewLogIn arrive as text to be compared, not as booleans.
 */
package com.zaldebex.timeact.CustomerList;

public class GetCustomersListResult {


    private String Exception;

    private String itemcount;

    private String friendlyErrorMessage;

    /**
     * These are the CustomerList package's Items, a different class from the company-list Items of
     * the same name.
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

    /**
     * Returns the stored array itself, not a copy, so edits to it show here.
     */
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
        // Leaves out needNewLogIn and prints items as the array's identity string, not its
        // elements.
        return "ClassPojo [Exception = "+ Exception +", itemcount = "+itemcount+", friendlyErrorMessage = "+friendlyErrorMessage+", items = "+items+", isValid = "+isValid+", culture = "+culture+", communicationversion = "+communicationversion+"]";
    }

    public String getNeedNewLogIn ()
    {
        return needNewLogIn;
    }

    public void setNeedNewLogIn (String needNewLogIn)
    {
        this.needNewLogIn = needNewLogIn;
    }

}
