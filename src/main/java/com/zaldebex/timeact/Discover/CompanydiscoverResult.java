/*
 * Holds the company data inside a Discover returned by the discover call: contact details, texts,
 * image and service URLs, colours, dates and status. Every value is a plain String with a getter
 * and a setter, and nothing here parses or checks it. So isValid, the two dates and
 * communicationversion stay text, and callers must convert them. Exception and
 * friendlyErrorMessage sit beside the data in the same shape the fragment's other result types use
 * for errors. toString lists every field.
 */
package com.zaldebex.timeact.Discover;

public class CompanydiscoverResult {
    private String Exception;

    /**
     * Dates are stored as received text; no format is enforced here, so any parsing belongs to the
     * caller.
     */
    private String activationdate;

    private String urluthentication;

    private String faxnumber;

    private String telnumber;

    private String companyName;

    private String welcometext;

    private String deactivationdate;

    private String companydescription;

    private String urllogosmall;

    private String friendlyErrorMessage;

    private String address;

    private String backgroundimageURL;

    private String urloperation;

    private String companySettings;

    private String urllogo;

    /**
     * Kept as text. Boolean.parseBoolean reads it as true only for "true" in any case, and as
     * false for anything else, including null.
     */
    private String isValid;

    private String idcompany;

    /**
     * A version kept as a string, so comparing two values here compares text, not numbers.
     */
    private String communicationversion;

    private String culture;

    private String primarycolor;

    private String secondarycolor;

    private String emphasiscolor;

    /**
     * Each getter returns the stored reference unchanged, which is null until the matching setter
     * has run.
     */
    public String getException ()
    {
        return Exception;
    }

    public void setException (String Exception)
    {
        this.Exception = Exception;
    }

    public String getActivationdate ()
    {
        return activationdate;
    }

    public void setActivationdate (String activationdate)
    {
        this.activationdate = activationdate;
    }

    public String getUrluthentication ()
    {
        return urluthentication;
    }

    public void setUrluthentication (String urluthentication)
    {
        this.urluthentication = urluthentication;
    }

    public String getFaxnumber ()
    {
        return faxnumber;
    }

    public void setFaxnumber (String faxnumber)
    {
        this.faxnumber = faxnumber;
    }

    public String getTelnumber ()
    {
        return telnumber;
    }

    public void setTelnumber (String telnumber)
    {
        this.telnumber = telnumber;
    }

    public String getCompanyName ()
    {
        return companyName;
    }

    public void setCompanyName (String companyName)
    {
        this.companyName = companyName;
    }

    public String getWelcometext ()
    {
        return welcometext;
    }

    public void setWelcometext (String welcometext)
    {
        this.welcometext = welcometext;
    }

    public String getDeactivationdate ()
    {
        return deactivationdate;
    }

    public void setDeactivationdate (String deactivationdate)
    {
        this.deactivationdate = deactivationdate;
    }

    public String getCompanydescription ()
    {
        return companydescription;
    }

    public void setCompanydescription (String companydescription)
    {
        this.companydescription = companydescription;
    }

    public String getUrllogosmall ()
    {
        return urllogosmall;
    }

    public void setUrllogosmall (String urllogosmall)
    {
        this.urllogosmall = urllogosmall;
    }

    public String getFriendlyErrorMessage ()
    {
        return friendlyErrorMessage;
    }

    public void setFriendlyErrorMessage (String friendlyErrorMessage)
    {
        this.friendlyErrorMessage = friendlyErrorMessage;
    }

    public String getAddress ()
    {
        return address;
    }

    public void setAddress (String address)
    {
        this.address = address;
    }

    public String getBackgroundimageURL ()
    {
        return backgroundimageURL;
    }

    public void setBackgroundimageURL (String backgroundimageURL)
    {
        this.backgroundimageURL = backgroundimageURL;
    }

    public String getUrloperation ()
    {
        return urloperation;
    }

    public void setUrloperation (String urloperation)
    {
        this.urloperation = urloperation;
    }

    public String getCompanySettings ()
    {
        return companySettings;
    }

    public void setCompanySettings (String companySettings)
    {
        this.companySettings = companySettings;
    }

    public String getUrllogo ()
    {
        return urllogo;
    }

    public void setUrllogo (String urllogo)
    {
        this.urllogo = urllogo;
    }

    public String getIsValid ()
    {
        return isValid;
    }

    public void setIsValid (String isValid)
    {
        this.isValid = isValid;
    }

    public String getIdcompany ()
    {
        return idcompany;
    }

    public void setIdcompany (String idcompany)
    {
        this.idcompany = idcompany;
    }

    public String getCommunicationversion ()
    {
        return communicationversion;
    }

    public void setCommunicationversion (String communicationversion)
    {
        this.communicationversion = communicationversion;
    }

    public String getCulture ()
    {
        return culture;
    }

    public void setCulture (String culture)
    {
        this.culture = culture;
    }

    public String getPrimaryColor ()
    {
        return primarycolor;
    }

    /**
     * Each of the three colour setters takes a parameter named buttonscolor but stores it in its
     * own field. The accessor names use PrimaryColor, SecondaryColor and EmphasisColor while the
     * fields are all lower case, so code matching by field name must use primarycolor and its
     * siblings.
     */
    public void setPrimaryColor (String buttonscolor)
    {
        this.primarycolor = buttonscolor;
    }

    public String getSecondaryColor ()
    {
        return secondarycolor;
    }

    public void setSecondaryColor (String buttonscolor)
    {
        this.secondarycolor = buttonscolor;
    }

    public String getEmphasisColor ()
    {
        return emphasiscolor;
    }

    public void setEmphasisColor (String buttonscolor)
    {
        this.emphasiscolor = buttonscolor;
    }

    @Override
    public String toString()
    {
        // Fields that were never set print as "null". The colour labels use the accessor spelling,
        // not the field names, and the text starts with "ClassPojo".
        return "ClassPojo [Exception = "+Exception+", activationdate = "+activationdate+", urluthentication = "+urluthentication+", faxnumber = "+faxnumber+", telnumber = "+telnumber+", companyName = "+companyName+", welcometext = "+welcometext+", deactivationdate = "+deactivationdate+", companydescription = "+companydescription+", urllogosmall = "+urllogosmall+", friendlyErrorMessage = "+friendlyErrorMessage+", address = "+address+", backgroundimageURL = "+backgroundimageURL+", urloperation = "+urloperation+", companySettings = "+companySettings+", urllogo = "+urllogo+", isValid = "+isValid+", idcompany = "+idcompany+", communicationversion = "+communicationversion+", culture = "+culture+", primaryColor = "+primarycolor+", secondaryColor = "+secondarycolor+", emphasisColor = "+emphasiscolor+"]";
    }
}
