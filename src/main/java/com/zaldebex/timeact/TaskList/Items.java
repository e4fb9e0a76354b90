/*
 * One task row from the task-list reply that also carries its project's name, dates and hours;
 * every field is a String that the getters and setters store and return unchanged.
 */
package com.zaldebex.timeact.TaskList;

public class Items {
    /**
     * dateendtask, dateendproject, datestartproject and datetaskstart are unparsed text, so
     * ordering or comparing them needs parsing first.
     */
    private String dateendtask;

    private String dateendproject;

    private String ProjectName;

    /**
     * IsActive is text too; no boolean is derived from it here.
     */
    private String IsActive;

    /**
     * The hour estimates are strings, so summing them, say "2.5" and "1.5" into 4, means parsing
     * each, and the caller has to handle a null or non-numeric value.
     */
    private String extimatedhourstask;

    private String extimatedhoursproject;

    private String tka;

    private String datestartproject;

    /**
     * IDTask and IDProject are Strings, while TaskListRequest takes an Integer project id, so
     * reusing IDProject for a new request needs a conversion.
     */
    private String IDTask;

    private String TaskName;

    private String IDProject;

    private String datetaskstart;

    public String getDateendtask ()
    {
        return dateendtask;
    }

    public void setDateendtask (String dateendtask)
    {
        this.dateendtask = dateendtask;
    }

    public String getDateendproject ()
    {
        return dateendproject;
    }

    public void setDateendproject (String dateendproject)
    {
        this.dateendproject = dateendproject;
    }

    public String getProjectName ()
    {
        return ProjectName;
    }

    public void setProjectName (String ProjectName)
    {
        this.ProjectName = ProjectName;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getExtimatedhourstask ()
    {
        return extimatedhourstask;
    }

    public void setExtimatedhourstask (String extimatedhourstask)
    {
        this.extimatedhourstask = extimatedhourstask;
    }

    public String getExtimatedhoursproject ()
    {
        return extimatedhoursproject;
    }

    public void setExtimatedhoursproject (String extimatedhoursproject)
    {
        this.extimatedhoursproject = extimatedhoursproject;
    }

    public String getTka ()
    {
        return tka;
    }

    public void setTka (String tka)
    {
        this.tka = tka;
    }

    public String getDatestartproject ()
    {
        return datestartproject;
    }

    public void setDatestartproject (String datestartproject)
    {
        this.datestartproject = datestartproject;
    }

    public String getIDTask ()
    {
        return IDTask;
    }

    public void setIDTask (String IDTask)
    {
        this.IDTask = IDTask;
    }

    public String getTaskName ()
    {
        return TaskName;
    }

    public void setTaskName (String TaskName)
    {
        this.TaskName = TaskName;
    }

    public String getIDProject ()
    {
        return IDProject;
    }

    public void setIDProject (String IDProject)
    {
        this.IDProject = IDProject;
    }

    public String getDatetaskstart ()
    {
        return datetaskstart;
    }

    public void setDatetaskstart (String datetaskstart)
    {
        this.datetaskstart = datetaskstart;
    }

    @Override
    public String toString()
    {
        // Prints all twelve fields in declaration order, with unset ones shown as null.
        return "ClassPojo [dateendtask = "+dateendtask+", dateendproject = "+dateendproject+", ProjectName = "+ProjectName+", IsActive = "+IsActive+", extimatedhourstask = "+extimatedhourstask+", extimatedhoursproject = "+extimatedhoursproject+", tka = "+tka+", datestartproject = "+datestartproject+", IDTask = "+IDTask+", TaskName = "+TaskName+", IDProject = "+IDProject+", datetaskstart = "+datetaskstart+"]";
    }
}
