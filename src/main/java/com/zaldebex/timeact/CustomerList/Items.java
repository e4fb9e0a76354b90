/*
 * Bean for one customer in the customers-list result: name, description, contact details, location
 * codes and two id strings, all held as text. Each of the ten fields has a plain getter and
 * setter, and toString prints all of them in declaration order.
 */
package com.zaldebex.timeact.CustomerList;

public class Items {

    /**
     * Most field names begin with a capital letter, and the getters and setters add their get or
     * set prefix to that same spelling.
     */
    private String Description;

    private String Telephone;

    private String Nation;

    private String Address;

    private String eMail;

    /**
     * The customer id is a String, not a number, so callers compare ids as text, and values such
     * as 7 and 07 are not equal.
     */
    private String IDCustomer;

    private String DistrictCode;

    private String NaAd;

    private String CustomerName;

    /**
     * The legal office id is also a String, so the same text comparison applies to it.
     */
    private String IDLegalOffice;

    public String getDescription ()
    {
        return Description;
    }

    public void setDescription (String Description)
    {
        this.Description = Description;
    }

    public String getTelephone ()
    {
        return Telephone;
    }

    public void setTelephone (String Telephone)
    {
        this.Telephone = Telephone;
    }

    public String getNation ()
    {
        return Nation;
    }

    public void setNation (String Nation)
    {
        this.Nation = Nation;
    }

    public String getAddress ()
    {
        return Address;
    }

    public void setAddress (String Address)
    {
        this.Address = Address;
    }

    /**
     * The getter is named getEMail because the accessor capitalises the first letter of the field
     * eMail.
     */
    public String getEMail ()
    {
        return eMail;
    }

    public void setEMail (String eMail)
    {
        this.eMail = eMail;
    }

    public String getIDCustomer ()
    {
        return IDCustomer;
    }

    public void setIDCustomer (String IDCustomer)
    {
        this.IDCustomer = IDCustomer;
    }

    public String getDistrictCode ()
    {
        return DistrictCode;
    }

    public void setDistrictCode (String DistrictCode)
    {
        this.DistrictCode = DistrictCode;
    }

    public String getNaAd ()
    {
        return NaAd;
    }

    public void setNaAd (String NaAd)
    {
        this.NaAd = NaAd;
    }

    public String getCustomerName ()
    {
        return CustomerName;
    }

    public void setCustomerName (String CustomerName)
    {
        this.CustomerName = CustomerName;
    }

    public String getIDLegalOffice ()
    {
        return IDLegalOffice;
    }

    public void setIDLegalOffice (String IDLegalOffice)
    {
        this.IDLegalOffice = IDLegalOffice;
    }

    @Override
    public String toString()
    {
        // A null field prints as the text null, so an empty record still lists every field name.
        return "ClassPojo [Description = "+Description+", Telephone = "+Telephone+", Nation = "+Nation+", Address = "+Address+", eMail = "+eMail+", IDCustomer = "+IDCustomer+", DistrictCode = "+DistrictCode+", NaAd = "+NaAd+", CustomerName = "+CustomerName+", IDLegalOffice = "+IDLegalOffice+"]";
    }


}
