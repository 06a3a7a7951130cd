package com.syravo.xg.models;

public class XNMessageMode {
    private String settingid;
    private int messagecount;

    public String getSettingid() {
        return settingid;
    }

    public void setMessagecount(int messagecount) {
        this.messagecount = messagecount;
    }
}
