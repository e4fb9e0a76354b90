/*
 * Holds the result body of the list call: the items array plus status text in isValid,
 * friendlyErrorMessage, Exception and needNewLogIn, and an item count. Every field is a String
 * that starts null, so callers parse flags and counts themselves and check items for null before
 * looping. Setters store values as given, with no checks.
 */
package com.zaldebex.timeact.FinalizationList;

public class GetConsListJResult {
    private String Exception;

    /**
     * The count is kept as text, apart from items; nothing here ties it to items.length.
     */
    private String itemcount;

    private String friendlyErrorMessage;

    /**
     * Stored and returned as the same array reference; getItems does not copy it, so changes made
     * to the returned array show here too.
     */
    private Items[] items;

    private String isValid;

    private String culture;

    private String communicationversion;

    public String getException() {
        return Exception;
    }

    public void setException(String Exception) {
        this.Exception = Exception;
    }

    public String getItemcount() {
        return itemcount;
    }

    public void setItemcount(String itemcount) {
        this.itemcount = itemcount;
    }

    public String getFriendlyErrorMessage() {
        return friendlyErrorMessage;
    }

    public void setFriendlyErrorMessage(String friendlyErrorMessage) {
        this.friendlyErrorMessage = friendlyErrorMessage;
    }

    public Items[] getItems() {
        return items;
    }

    public void setItems(Items[] items) {
        this.items = items;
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
        // Arrays use Object's toString, so items prints as a type name and hash code, not as its
        // elements.
        return "ClassPojo [Exception = " + Exception + ", itemcount = " + itemcount + ", friendlyErrorMessage = " + friendlyErrorMessage + ", items = " + items + ", isValid = " + isValid + ", culture = " + culture + ", communicationversion = " + communicationversion + "]";
    }

    private String needNewLogIn;

    public String getNeedNewLogIn() {
        return needNewLogIn;
    }

    public void setNeedNewLogIn(String needNewLogIn) {
        this.needNewLogIn = needNewLogIn;
    }



}
