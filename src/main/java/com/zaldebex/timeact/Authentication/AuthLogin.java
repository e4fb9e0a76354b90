/*
 * Wraps the LogInResult that the login call returns; the authentication endpoint's response body
 * is read into this object and unwrapped through getLogInResult.
 */
package com.zaldebex.timeact.Authentication;

public class AuthLogin {
    private LogInResult LogInResult;

    public LogInResult getLogInResult ()
{
    return LogInResult;
}

    public void setLogInResult (LogInResult LogInResult)
    {
        this.LogInResult = LogInResult;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [LogInResult = "+LogInResult+"]";
    }
}
