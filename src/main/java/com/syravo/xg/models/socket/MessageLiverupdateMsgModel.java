package com.syravo.xg.models.socket;

public class MessageLiverupdateMsgModel {
    private String anchorInfoList;

    public String getAnchorInfoList() {
        return anchorInfoList;
    }
}
