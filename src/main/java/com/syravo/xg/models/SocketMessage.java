/*
 * A read-only code string and an int messageType; messageType reads 0 when unset.
 */
package com.syravo.xg.models;

public class SocketMessage {
    private String code;
    private int messageType;

    public String getCode() {
        return code;
    }

    public int getMessageType() {
        return messageType;
    }
}
