/*
 * Wraps the SetConsResult returned as the body of the FinalizeEndpointInterface call; the nested
 * result starts null until it is set.
 */
package com.zaldebex.timeact.Finalize;

public class Finalize {
    private SetConsResult setConsResult;

    public SetConsResult getSetConsResult ()
    {
        return setConsResult;
    }

    public void setSetConsResult (SetConsResult setConsResult)
    {
        this.setConsResult = setConsResult;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [setConsResult = "+setConsResult+"]";
    }
}
