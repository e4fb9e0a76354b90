/*
 * Plain bean for the inner result of the delCons response: error details, validity, culture,
 * communication version and a login flag, all held as Strings. It carries no items and no count,
 * only status, so callers judge the outcome from isValid and the error fields.
 */
package com.zaldebex.timeact.DeleteFinalization;

public class DelConsResult {

    /**
     * Exception holds text, not a Throwable, so reading it never throws.
     */
    private String Exception;

    private String friendlyErrorMessage;

    private String isValid;

    private String culture;

    private String communicationversion;
    /**
     * This is a text flag, not a boolean, so callers compare its string value.
     */
    private String needNewLogIn;


    public String getException ()
    {
        return Exception;
    }

    public void setException (String Exception)
    {
        this.Exception = Exception;
    }


    public String getFriendlyErrorMessage ()
    {
        return friendlyErrorMessage;
    }

    public void setFriendlyErrorMessage (String friendlyErrorMessage)
    {
        this.friendlyErrorMessage = friendlyErrorMessage;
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
        // Leaves out needNewLogIn, so a printed result does not show it.
        return "ClassPojo [Exception = "+Exception+", friendlyErrorMessage = "+friendlyErrorMessage+", isValid = "+isValid+", culture = "+culture+", communicationversion = "+communicationversion+"]";
    }

    public String getNeedNewLogIn ()
    {
        return this.needNewLogIn;
    }

    public void setNeedNewLogIn (String needNewLogIn)
    {
        this.needNewLogIn = needNewLogIn;
    }
}
