/*
 * Plain bean holding the inner result of the company-list response: status text, error details, a
 * count and the company Items array. Every field except items is a String, so validity and count
 * arrive as text that callers must compare or parse themselves.
 */
package com.zaldebex.timeact.CompanyList;

public class GetCompanyListResult {

    private String Exception;

    private String itemcount;

    private String friendlyErrorMessage;

    /**
     * These are the CompanyList package's Items, one per company; the field stays null if never
     * set.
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

    /**
     * Returns the stored array reference itself, so changes to its elements show in this object.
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
        // items is concatenated as the array's identity string, not its elements.
        return "ClassPojo [Exception = "+ Exception +", itemcount = "+itemcount+", friendlyErrorMessage = "+friendlyErrorMessage+", items = "+items+", isValid = "+isValid+", culture = "+culture+", communicationversion = "+communicationversion+"]";
    }
}
