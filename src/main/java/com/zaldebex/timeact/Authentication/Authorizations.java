/*
 * Holds the per-feature switches returned in a login result, each kept as a String exactly as
 * received. LogInResult embeds one of these objects, and this class's toString output appears
 * nested inside LogInResult's.
 */
package com.zaldebex.timeact.Authentication;

public class Authorizations{
    /**
     * No field is converted to boolean here, so callers test the text itself.
     */
    private String isconsenabled;
    private String isNEIenabled;
    private String isdocumentenabled;
    private String isexpenseenabled;
    private String isnewsenabled;

    public String getIsconsenabled(){
        return isconsenabled;
    }
    public void setIsconsenabled(String isconsenabled){
        this.isconsenabled = isconsenabled;
    }
    public String getIsNEIenabled(){
        return isNEIenabled;
    }
    public void setIsNEIenabled(String isNEIenabled){
        this.isNEIenabled = isNEIenabled;
    }
    public String getIsdocumentenabled(){
        return isdocumentenabled;
    }
    public void setIsdocumentenabled(String isdocumentenabled){
        this.isdocumentenabled = isdocumentenabled;
    }
    public String getIsexpenseenabled(){
        return isexpenseenabled;
    }
    public void setIsexpenseenabled(String isexpenseenabled){
        this.isexpenseenabled = isexpenseenabled;
    }
    public String getIsnewsenabled(){
        return isnewsenabled;
    }
    public void setIsnewsenabled(String isnewsenabled) {
        this.isnewsenabled = isnewsenabled;
    }


    @Override
    public String toString(){
        // Writes key:value pairs inside braces without quoting; for example, a flag set to true
        // and an unset one print as isconsenabled:true and isNEIenabled:null.
        return "{" +
                "isconsenabled:"  + isconsenabled +","+
                "isNEIenabled:"  + isNEIenabled +","+
                "isdocumentenabled:"  + isdocumentenabled +","+
                "isexpenseenabled:"  + isexpenseenabled +","+
                "isnewsenabled:"  + isnewsenabled +
                '}';
    }

}
