/*
 * The four strings sent as the body of the discover POST: culture, idcompany, terminaltype and
 * terminalid. All are set once in the constructor without checks, so nulls pass through unchanged.
 */
package com.zaldebex.timeact.Discover;

public class DiscoverRequest {
    /**
     * The fields are final, so a request cannot change after it is built; the getters only read
     * them.
     */
    final String culture;
    final String  idcompany;
    final String terminaltype;
    final String  terminalid;

    public DiscoverRequest(String culture, String idcompany, String terminaltype, String terminalid)
    {
        this.culture=culture;
        this.idcompany=idcompany;
        this.terminaltype=terminaltype;
        this.terminalid=terminalid;
    }

    public String getCulture()
    {
        return culture;
    }

    public String getIdcompany()
    {
        return idcompany;
    }

    public String getTerminaltype()
    {
        return terminaltype;
    }

    public String getTerminalid()
    {
        return terminalid;
    }
}
