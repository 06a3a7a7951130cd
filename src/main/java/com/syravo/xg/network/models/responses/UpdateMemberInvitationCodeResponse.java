/*
 * Result holder with a message string and a success flag that is false unless set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class UpdateMemberInvitationCodeResponse implements Serializable {
    String msg;
    boolean success;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
