/*
 * One row of the list result, made of many fields that are all held as String. The class only
 * stores and returns values: getters and setters pass references through with no parsing,
 * validation or defaults, so every field stays null until it is set. Callers that need numbers or
 * dates, such as Hours or the date fields, must parse the text themselves and handle null or
 * malformed values.
 */
package com.zaldebex.timeact.FinalizationList;

public class Items {
    /**
     * These field names start with a capital letter, unlike their getters and setters; any mapping
     * keyed on field names depends on this exact spelling, so rename with care.
     */
    private String ProjectStatus;

    /**
     * CA_RequestLevel and RequestLevel are separate fields, as are CA_IsNeedRequest and
     * IsNeedRequest; nothing here links one to the other.
     */
    private String CA_RequestLevel;

    private String RequestLevel;

    /**
     * Dates are plain text with no format enforced here; Date, PrjDateStart with PrjDateEnd, and
     * TksDateStart with TksDateEnd are never compared or checked for order in this class.
     */
    private String PrjDateEnd;

    private String IsRemoveWarning;

    private String Date;

    private String TaskStatus;

    /**
     * Identifiers are text, while FinalizeRequest takes idproject, idtask and idactivity as
     * Integer; a caller that moves values from an item into that request must convert them and
     * handle null or non-numeric text, which Integer.parseInt rejects with an exception.
     */
    private String IDTask;

    private String IDConsuntivation;

    private String IDUser;

    private String IDContractType;

    private String PrjDateStart;

    private String ProjectName;

    private String IDContractActivity;

    private String CA_IsNeedRequest;

    /**
     * Hours is text here, but FinalizeRequest carries hours as a Double; turning "7.5" into 7.5
     * needs a parse step that throws on malformed text and on null.
     */
    private String Hours;

    private String TksDateStart;

    private String ActivityTag;

    private String Note;

    private String IsNeedRequest;

    /**
     * Starts with a lower-case letter, unlike the fields around it; its accessors are
     * getIConstStatus and setIConstStatus.
     */
    private String iConstStatus;

    private String TaskName;

    private String IDProject;

    private String CustomerName;

    private String Name;

    private String Activity;

    private String AdminNote;

    /**
     * Also lower-case; its accessors are getTaskdesc and setTaskdesc.
     */
    private String taskdesc;

    private String TksDateEnd;

    private String Surname;

    /**
     * Each accessor below returns or replaces one field as is; passing null to a setter clears
     * that field.
     */
    public String getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(String ProjectStatus) {
        this.ProjectStatus = ProjectStatus;
    }

    public String getCA_RequestLevel() {
        return CA_RequestLevel;
    }

    public void setCA_RequestLevel(String CA_RequestLevel) {
        this.CA_RequestLevel = CA_RequestLevel;
    }

    public String getRequestLevel() {
        return RequestLevel;
    }

    public void setRequestLevel(String RequestLevel) {
        this.RequestLevel = RequestLevel;
    }

    public String getPrjDateEnd() {
        return PrjDateEnd;
    }

    public void setPrjDateEnd(String PrjDateEnd) {
        this.PrjDateEnd = PrjDateEnd;
    }

    public String getIsRemoveWarning() {
        return IsRemoveWarning;
    }

    public void setIsRemoveWarning(String IsRemoveWarning) {
        this.IsRemoveWarning = IsRemoveWarning;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String TaskStatus) {
        this.TaskStatus = TaskStatus;
    }

    public String getIDTask() {
        return IDTask;
    }

    public void setIDTask(String IDTask) {
        this.IDTask = IDTask;
    }

    public String getIDConsuntivation() {
        return IDConsuntivation;
    }

    public void setIDConsuntivation(String IDConsuntivation) {
        this.IDConsuntivation = IDConsuntivation;
    }

    public String getIDUser() {
        return IDUser;
    }

    public void setIDUser(String IDUser) {
        this.IDUser = IDUser;
    }

    public String getIDContractType() {
        return IDContractType;
    }

    public void setIDContractType(String IDContractType) {
        this.IDContractType = IDContractType;
    }

    public String getPrjDateStart() {
        return PrjDateStart;
    }

    public void setPrjDateStart(String PrjDateStart) {
        this.PrjDateStart = PrjDateStart;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getIDContractActivity() {
        return IDContractActivity;
    }

    public void setIDContractActivity(String IDContractActivity) {
        this.IDContractActivity = IDContractActivity;
    }

    public String getCA_IsNeedRequest() {
        return CA_IsNeedRequest;
    }

    public void setCA_IsNeedRequest(String CA_IsNeedRequest) {
        this.CA_IsNeedRequest = CA_IsNeedRequest;
    }

    public String getHours() {
        return Hours;
    }

    public void setHours(String Hours) {
        this.Hours = Hours;
    }

    public String getTksDateStart() {
        return TksDateStart;
    }

    public void setTksDateStart(String TksDateStart) {
        this.TksDateStart = TksDateStart;
    }

    public String getActivityTag() {
        return ActivityTag;
    }

    public void setActivityTag(String ActivityTag) {
        this.ActivityTag = ActivityTag;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String Note) {
        this.Note = Note;
    }

    public String getIsNeedRequest() {
        return IsNeedRequest;
    }

    public void setIsNeedRequest(String IsNeedRequest) {
        this.IsNeedRequest = IsNeedRequest;
    }

    public String getIConstStatus() {
        return iConstStatus;
    }

    public void setIConstStatus(String iConstStatus) {
        this.iConstStatus = iConstStatus;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String TaskName) {
        this.TaskName = TaskName;
    }

    public String getIDProject() {
        return IDProject;
    }

    public void setIDProject(String IDProject) {
        this.IDProject = IDProject;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getActivity() {
        return Activity;
    }

    public void setActivity(String Activity) {
        this.Activity = Activity;
    }

    public String getAdminNote() {
        return AdminNote;
    }

    public void setAdminNote(String AdminNote) {
        this.AdminNote = AdminNote;
    }

    public String getTaskdesc() {
        return taskdesc;
    }

    public void setTaskdesc(String taskdesc) {
        this.taskdesc = taskdesc;
    }

    public String getTksDateEnd() {
        return TksDateEnd;
    }

    public void setTksDateEnd(String TksDateEnd) {
        this.TksDateEnd = TksDateEnd;
    }

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String Surname) {
        this.Surname = Surname;
    }

    @Override
    public String toString() {
        // Joins every field declared above it into one line; a field that is still null prints as
        // the text null.
        return "ClassPojo [ProjectStatus = " + ProjectStatus + ", CA_RequestLevel = " + CA_RequestLevel + ", RequestLevel = " + RequestLevel + ", PrjDateEnd = " + PrjDateEnd + ", IsRemoveWarning = " + IsRemoveWarning + ", Date = " + Date + ", TaskStatus = " + TaskStatus + ", IDTask = " + IDTask + ", IDConsuntivation = " + IDConsuntivation + ", IDUser = " + IDUser + ", IDContractType = " + IDContractType + ", PrjDateStart = " + PrjDateStart + ", ProjectName = " + ProjectName + ", IDContractActivity = " + IDContractActivity + ", CA_IsNeedRequest = " + CA_IsNeedRequest + ", Hours = " + Hours + ", TksDateStart = " + TksDateStart + ", ActivityTag = " + ActivityTag + ", Note = " + Note + ", IsNeedRequest = " + IsNeedRequest + ", iConstStatus = " + iConstStatus + ", TaskName = " + TaskName + ", IDProject = " + IDProject + ", CustomerName = " + CustomerName + ", Name = " + Name + ", Activity = " + Activity + ", AdminNote = " + AdminNote + ", taskdesc = " + taskdesc + ", TksDateEnd = " + TksDateEnd + ", Surname = " + Surname + "]";
    }


    /**
     * Like the other fields, IDRequest is a String that stays null until setIDRequest is called.
     */
    private String IDRequest;

    public String getIDRequest() {
        return IDRequest;
    }

    public void setIDRequest(String IDRequest) {
        this.IDRequest = IDRequest;
    }
}
