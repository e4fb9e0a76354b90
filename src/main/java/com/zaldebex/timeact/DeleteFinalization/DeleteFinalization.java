/*
 * Response body type of the delCons POST: it only wraps one DelConsResult, which callers unwrap to
 * read the status and login fields.
 */
package com.zaldebex.timeact.DeleteFinalization;

public class DeleteFinalization {

    private DelConsResult delConsResult;

    public DelConsResult getDelConsResult ()
    {
        return delConsResult;
    }

    public void setDelConsResult (DelConsResult delConsResult)
    {
        this.delConsResult = delConsResult;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [delConsResult = "+delConsResult+"]";
    }
}
