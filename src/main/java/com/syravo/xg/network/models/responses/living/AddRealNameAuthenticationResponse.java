/*
 * Result holder with a message string and a success flag that is false unless set.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class AddRealNameAuthenticationResponse implements Serializable {
    boolean success;
    String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
