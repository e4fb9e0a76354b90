/*
 * Wrapper for the discover call's response body, holding one CompanydiscoverResult that stays null
 * until set. Its toString embeds the result's own text.
 */
package com.zaldebex.timeact.Discover;

public class Discover {
    private CompanydiscoverResult companydiscoverResult;
    public CompanydiscoverResult getCompanydiscoverResult ()
    {
        return companydiscoverResult;
    }

    public void setCompanydiscoverResult (CompanydiscoverResult companydiscoverResult)
    {
        this.companydiscoverResult = companydiscoverResult;
    }

    @Override
    public String toString()
    {
        // String concatenation prints "null" when no result is set, so this never throws.
        return "ClassPojo [companydiscoverResult = "+companydiscoverResult+"]";
    }
}
