/*
 * Immutable request body for createDeleteFinalization: an auth string plus the idcons value.
 */
package com.zaldebex.timeact.DeleteFinalization;

public class DeleteFinalizationRequest {
    final String jsonAuth;
    final Integer idcons;




    public DeleteFinalizationRequest(String jsonAuth,Integer idcons) {
        this.jsonAuth=jsonAuth;
        this.idcons=idcons;
    }

    public String getJsonAuth() {
        return jsonAuth;
    }

    /**
     * The getter name drops the id prefix but returns idcons.
     */
    public Integer getCons() {
        return idcons;
    }

}
