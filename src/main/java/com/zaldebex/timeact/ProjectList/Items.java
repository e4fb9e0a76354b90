/*
 * One project row from the project-list reply, a plain bean whose getters and setters only store
 * and return strings.
 */
package com.zaldebex.timeact.ProjectList;

public class Items {
    /**
     * Field names keep their capital letters; if the converter in use maps keys by field name,
     * renaming one would leave it unfilled.
     */
    private String ProjectStatus;

    private String ProjectName;

    /**
     * DateStart and DateEnd are raw text with no format parsed or checked here, so any comparison
     * or sorting by date must parse them first.
     */
    private String DateStart;

    private String DateEnd;

    /**
     * IDProject is a String here, while TaskListRequest takes the project id as an Integer, so
     * moving from a project row to its tasks needs a conversion; IDLegalOffice is likewise a
     * String against the Integer in ProjectListRequest.
     */
    private String IDProject;

    private String ProjectCode;

    private String CustomerName;

    private String IDLegalOffice;

    public String getProjectStatus ()
    {
        return ProjectStatus;
    }

    public void setProjectStatus (String ProjectStatus)
    {
        this.ProjectStatus = ProjectStatus;
    }

    public String getProjectName ()
    {
        return ProjectName;
    }

    public void setProjectName (String ProjectName)
    {
        this.ProjectName = ProjectName;
    }

    public String getDateStart ()
    {
        return DateStart;
    }

    public void setDateStart (String DateStart)
    {
        this.DateStart = DateStart;
    }

    public String getDateEnd ()
    {
        return DateEnd;
    }

    public void setDateEnd (String DateEnd)
    {
        this.DateEnd = DateEnd;
    }

    public String getIDProject ()
    {
        return IDProject;
    }

    public void setIDProject (String IDProject)
    {
        this.IDProject = IDProject;
    }

    public String getProjectCode ()
    {
        return ProjectCode;
    }

    public void setProjectCode (String ProjectCode)
    {
        this.ProjectCode = ProjectCode;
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
        return "ClassPojo [ProjectStatus = "+ProjectStatus+", ProjectName = "+ProjectName+", DateStart = "+DateStart+", DateEnd = "+DateEnd+", IDProject = "+IDProject+", ProjectCode = "+ProjectCode+", CustomerName = "+CustomerName+", IDLegalOffice = "+IDLegalOffice+"]";
    }
}
