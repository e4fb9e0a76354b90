/*
 * Fixed request body for the login call, carrying the culture, the terminal type and id, and the
 * user's credentials.
 */
package com.zaldebex.timeact.Authentication;

public class AuthRequest {
    final String culture;


    final String terminaltype;
    final String terminalid;
    final String username;
    final String password;

    /**
     * All five parameters are Strings, so passing them out of order still compiles; keep the order
     * culture, terminaltype, terminalid, username, password.
     */
    public AuthRequest(String culture,String terminaltype ,String terminalid ,String username,String password){
        this.culture = culture;
        this.terminaltype = terminaltype;
        this.terminalid = terminalid;
        this.username = username;
        this.password = password;
    }

    public String getCulture(){
        return this.culture;
    }
    public String  getTerminaltype(){
        return this.terminaltype;
    }
    public String  getTerminalid(){
        return this.terminalid;
    }
    public String getUsername(){
        return  this.username;
    }
    public String getPassword(){
        return  this.password;
    }
}
