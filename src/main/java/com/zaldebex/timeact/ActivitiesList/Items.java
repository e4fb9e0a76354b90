/*
 * Describes one activity in an activities-list reply: its id, tag and name, its hour limits and
 * several is-flags. All ten fields are Strings with plain getters and setters, so hour values must
 * be parsed before any arithmetic or comparison, and flags must be compared as text.
 */
package com.zaldebex.timeact.ActivitiesList;

public class Items {
    /**
     * Hour limits are held as text, and minHours, maxHours and maxTotalHours are never compared
     * with each other here, so nothing ensures that minHours is below maxHours.
     */
    private String maxTotalHours;

    /**
     * The flag fields isOnlyAdmin, isNeedRequest, isAlone and isNeedNote keep whatever text the
     * reply sends, with no conversion to boolean.
     */
    private String isOnlyAdmin;

    private String ActivityTAG;

    private String minHours;

    private String isNeedRequest;

    /**
     * IDActivity is kept as text, so numeric-looking ids compare by characters; for example, "10"
     * sorts before "9".
     */
    private String IDActivity;

    private String isAlone;

    private String isNeedNote;

    private String maxHours;

    private String ActivityName;

    public String getMaxTotalHours ()
    {
        return maxTotalHours;
    }

    public void setMaxTotalHours (String maxTotalHours)
    {
        this.maxTotalHours = maxTotalHours;
    }

    public String getIsOnlyAdmin ()
    {
        return isOnlyAdmin;
    }

    public void setIsOnlyAdmin (String isOnlyAdmin)
    {
        this.isOnlyAdmin = isOnlyAdmin;
    }

    public String getActivityTAG ()
    {
        return ActivityTAG;
    }

    public void setActivityTAG (String ActivityTAG)
    {
        this.ActivityTAG = ActivityTAG;
    }

    public String getMinHours ()
    {
        return minHours;
    }

    public void setMinHours (String minHours)
    {
        this.minHours = minHours;
    }

    public String getIsNeedRequest ()
    {
        return isNeedRequest;
    }

    public void setIsNeedRequest (String isNeedRequest)
    {
        this.isNeedRequest = isNeedRequest;
    }

    public String getIDActivity ()
    {
        return IDActivity;
    }

    public void setIDActivity (String IDActivity)
    {
        this.IDActivity = IDActivity;
    }

    public String getIsAlone ()
    {
        return isAlone;
    }

    public void setIsAlone (String isAlone)
    {
        this.isAlone = isAlone;
    }

    public String getIsNeedNote ()
    {
        return isNeedNote;
    }

    public void setIsNeedNote (String isNeedNote)
    {
        this.isNeedNote = isNeedNote;
    }

    public String getMaxHours ()
    {
        return maxHours;
    }

    public void setMaxHours (String maxHours)
    {
        this.maxHours = maxHours;
    }

    public String getActivityName ()
    {
        return ActivityName;
    }

    public void setActivityName (String ActivityName)
    {
        this.ActivityName = ActivityName;
    }

    @Override
    public String toString()
    {
        // Lists all ten fields in declaration order, and a field that was never set prints as
        // null.
        return "ClassPojo [maxTotalHours = "+maxTotalHours+", isOnlyAdmin = "+isOnlyAdmin+", ActivityTAG = "+ActivityTAG+", minHours = "+minHours+", isNeedRequest = "+isNeedRequest+", IDActivity = "+IDActivity+", isAlone = "+isAlone+", isNeedNote = "+isNeedNote+", maxHours = "+maxHours+", ActivityName = "+ActivityName+"]";
    }
}
