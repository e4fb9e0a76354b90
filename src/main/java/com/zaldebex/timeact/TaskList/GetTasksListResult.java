/*
 * Mirrors the project-list result for tasks: status and error strings, a count, and an array of
 * task rows, wrapped by TaskList, which the task-list call returns.
 */
package com.zaldebex.timeact.TaskList;

public class GetTasksListResult {
    /**
     * All scalars are Strings left null when unset, so itemcount, isValid and needNewLogIn must be
     * parsed by the caller before use.
     */
    private String Exception;

    private String itemcount;

    private String friendlyErrorMessage;

    /**
     * This Items is the task row type of this package, not the project row of the same name;
     * nothing ties the array length to itemcount.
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
        // The items array prints as an array reference rather than its elements, and needNewLogIn
        // is not included.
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
