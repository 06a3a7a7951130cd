/*
 * Write-only message and messageType strings set through setters; there are no getters, and unset
 * fields stay null.
 */
package com.syravo.xg.models.socket;

public class MessageSendModel {
    private String message;
    private String messageType;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
