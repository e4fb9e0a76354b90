/*
 * Bean for one company in the company-list result, with a tag, a name, a description and a numeric
 * id. Each field has a plain getter and setter, and toString prints all four.
 */
package com.zaldebex.timeact.CompanyList;

public class Items {
    private String companytag;

    private String companyName;

    /**
     * Boxed Integer, so it can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer idcompany;

    private String companydescription;

    public String getCompanytag ()
    {
        return companytag;
    }

    public void setCompanytag (String companytag)
    {
        this.companytag = companytag;
    }

    public String getCompanyName ()
    {
        return companyName;
    }

    public void setCompanyName (String companyName)
    {
        this.companyName = companyName;
    }

    public Integer getIdcompany ()
    {
        return idcompany;
    }

    public void setIdcompany (Integer idcompany)
    {
        this.idcompany = idcompany;
    }

    public String getCompanydescription ()
    {
        return companydescription;
    }

    public void setCompanydescription (String companydescription)
    {
        this.companydescription = companydescription;
    }

    @Override
    public String toString()
    {
        // A null field prints as the text null.
        return "ClassPojo [companytag = "+companytag+", companyName = "+companyName+", idcompany = "+idcompany+", companydescription = "+companydescription+"]";
    }
}
