/*
 * Models the login reply: session times, the user's identity and profile data, status and error
 * text, and an embedded Authorizations object. Every value except authorizations is a String, so
 * times, levels, flags and hours arrive as text, and nothing here parses them. AuthLogin wraps one
 * instance, and toString renders all fields as a brace-wrapped, JSON-like line that nests the
 * output of Authorizations.toString.
 */
package com.zaldebex.timeact.Authentication;

public class LogInResult {
    /**
     * utclogouttime and utcconnectiontime are kept as raw text, and this class does no time zone
     * handling or date parsing.
     */
    private String utclogouttime;
    private String Exception;
    /**
     * Nested object with the feature switches; it stays null when the reply carries none.
     */
    private Authorizations authorizations;

    public String getUtclogouttime(){
        return utclogouttime;
    }
    public void setUtclogouttime(String utclogouttime){
        this.utclogouttime = utclogouttime;
    }
    public String getException(){
        return Exception;
    }
    public void setException(String Exception){
        this.Exception = Exception;
    }
    public Authorizations getAuthorizations(){
        return authorizations;
    }
    public void setAuthorizations(Authorizations authorizations){
        this.authorizations = authorizations;
    }


    /**
     * Fields declared from here on are used the same way as those above; their placement affects
     * neither the accessors nor the fixed order in which toString writes them.
     */
    private String Culture;

    private String IsAccountLockedOut;

    private String utcconnectiontime;

    private String Password;

    /**
     * Held as text, so values such as "10" and "9" compare by characters unless they are parsed as
     * numbers first.
     */
    private String iCurrentProfileLevel;

    private String UserName;

    private String AuthMode;

    /**
     * Groups is a single String, and splitting any list inside it is left to callers.
     */
    private String Groups;

    private String terminaltype;

    private String friendlyErrorMessage;

    private String respculture;

    private String AccountExpirationDate;

    private String eMail;

    /**
     * isValid, Exception and friendlyErrorMessage are only stored here; no code in this class
     * checks them or acts on them.
     */
    private String isValid;

    private String communicationversion;

    private String IDUser;

    /**
     * dailyHours, name and surname are declared last and are also written last in toString, after
     * IDUser.
     */
    private String dailyHours;

    private String name;

    private String surname;

    public String getCulture ()
    {
        return Culture;
    }

    public void setCulture (String Culture)
    {
        this.Culture = Culture;
    }

    public String getIsAccountLockedOut ()
    {
        return IsAccountLockedOut;
    }

    public void setIsAccountLockedOut (String IsAccountLockedOut)
    {
        this.IsAccountLockedOut = IsAccountLockedOut;
    }

    public String getUtcconnectiontime ()
    {
        return utcconnectiontime;
    }

    public void setUtcconnectiontime (String utcconnectiontime)
    {
        this.utcconnectiontime = utcconnectiontime;
    }

    public String getPassword ()
    {
        return Password;
    }

    public void setPassword (String Password)
    {
        this.Password = Password;
    }

    public String getICurrentProfileLevel ()
    {
        return iCurrentProfileLevel;
    }

    public void setICurrentProfileLevel (String iCurrentProfileLevel)
    {
        this.iCurrentProfileLevel = iCurrentProfileLevel;
    }

    public String getUserName ()
    {
        return UserName;
    }

    public void setUserName (String UserName)
    {
        this.UserName = UserName;
    }

    public String getAuthMode ()
    {
        return AuthMode;
    }

    public void setAuthMode (String AuthMode)
    {
        this.AuthMode = AuthMode;
    }

    public String getGroups ()
    {
        return Groups;
    }

    public void setGroups (String Groups)
    {
        this.Groups = Groups;
    }

    public String getTerminaltype ()
    {
        return terminaltype;
    }

    public void setTerminaltype (String terminaltype)
    {
        this.terminaltype = terminaltype;
    }

    public String getFriendlyErrorMessage ()
    {
        return friendlyErrorMessage;
    }

    public void setFriendlyErrorMessage (String friendlyErrorMessage)
    {
        this.friendlyErrorMessage = friendlyErrorMessage;
    }

    public String getRespculture ()
    {
        return respculture;
    }

    public void setRespculture (String respculture)
    {
        this.respculture = respculture;
    }

    /**
     * AccountExpirationDate is stored as text, so any comparison with the current date needs
     * parsing first.
     */
    public String getAccountExpirationDate ()
    {
        return AccountExpirationDate;
    }

    public void setAccountExpirationDate (String AccountExpirationDate)
    {
        this.AccountExpirationDate = AccountExpirationDate;
    }

    public String getEMail ()
    {
        return eMail;
    }

    public void setEMail (String eMail)
    {
        this.eMail = eMail;
    }

    public String getIsValid ()
    {
        return isValid;
    }

    public void setIsValid (String isValid)
    {
        this.isValid = isValid;
    }

    public String getCommunicationversion ()
    {
        return communicationversion;
    }

    public void setCommunicationversion (String communicationversion)
    {
        this.communicationversion = communicationversion;
    }

    public String getIDUser ()
    {
        return IDUser;
    }

    public void setIDUser (String IDUser)
    {
        this.IDUser = IDUser;
    }

    /**
     * A missing authorizations object, as in a failed login, prints as authorizations:null.
     */
    @Override
    public String toString(){
        // Text-like fields are wrapped in quotes and the rest are not, so a null Culture prints as
        // Culture:"null" while a null isValid prints as isValid:null. Values are inserted without
        // escaping, so a quote inside a name appears unescaped in the output. Every field is
        // written, Password included, and the last entry, dailyHours, has no trailing comma.
        return "{" +
                "utclogouttime:\""  + utclogouttime +"\","+
                "Exception:"    + Exception +","+
                "authorizations:"   + authorizations +","+

                "Culture:\""  +  Culture +"\","+
                "IsAccountLockedOut:"    + IsAccountLockedOut +","+
                "utcconnectiontime:\""   + utcconnectiontime +"\","+

                "Password:\""  + Password +"\","+
                "iCurrentProfileLevel:"    + iCurrentProfileLevel +","+
                "UserName:\""   + UserName +"\","+

                "AuthMode:\""  + AuthMode +"\","+
                "Groups:\"" + Groups +"\","+
                "terminaltype:\"" + terminaltype +"\","+

                "friendlyErrorMessage:" + friendlyErrorMessage +","+
                "respculture:\"" + respculture +"\","+
                "AccountExpirationDate:\"" + AccountExpirationDate +"\","+

                "eMail:\"" + eMail +"\","+
                "isValid:"   + isValid +","+
                "communicationversion:\"" + communicationversion +"\","+

                "IDUser:\"" + IDUser +"\","+
                "name:\"" + name +"\","+
                "surname:\"" + surname +"\","+
                "dailyHours:\"" + dailyHours +"\""+
                "}";
    }

    /**
     * Returns the raw text as received, and callers convert it before computing any hours.
     */
    public String getDailyHours() {
        return dailyHours;
    }

    public void setDailyHours(String dailyHours) {
        this.dailyHours = dailyHours;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
