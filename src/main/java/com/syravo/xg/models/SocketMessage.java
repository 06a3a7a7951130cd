package com.syravo.xg.models;

public class SocketMessage {
    private String code;
    private String messageType;

    public String getCode() {
        return code;
    }

    public String getMessageType() {
        return messageType;
    }
}
