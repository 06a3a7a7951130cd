/*
 * Holds an invitation code and an id, each set by its own setter.
 */
package com.syravo.xg.network.models.requests;

public class ProductXcxQrcodeRequest {
    String invitationCode;
    String id;

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setId(String id) {
        this.id = id;
    }
}
