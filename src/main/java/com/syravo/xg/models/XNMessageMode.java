/*
 * A chat message summary: setting id, sender name and icon, text, time, unread flag, self flag and
 * message count. Every field uses a wrapper type, so any of them can be null. The count is the
 * only value that can change after construction.
 */
package com.syravo.xg.models;

public class XNMessageMode {
    private String settingid;
    private Integer messagecount;
    private Boolean isSelfMsg;
    private String uname;
    private String textmsg;
    private Long msgtime;
    private Boolean isunread;
    private String uicon;

    /**
     * The parameter order differs from the field order: isSelfMsg comes first and messagecount
     * seventh, so check positions when calling.
     */
    public XNMessageMode(Boolean isSelfMsg, String settingid, String uname, String textmsg, Long msgtime, Boolean isunread, Integer messagecount, String uicon) {
        this.isSelfMsg = isSelfMsg;
        this.settingid = settingid;
        this.uname = uname;
        this.textmsg = textmsg;
        this.msgtime = msgtime;
        this.isunread = isunread;
        this.messagecount = messagecount;
        this.uicon = uicon;
    }

    public String getSettingid() {
        return settingid;
    }

    public void setMessagecount(Integer messagecount) {
        this.messagecount = messagecount;
    }

    public String getUname() {
        return uname;
    }

    public String getTextmsg() {
        return textmsg;
    }

    /**
     * Returns a Long that may be null; unboxing it into a long then throws NullPointerException.
     */
    public Long getMsgtime() {
        return msgtime;
    }

    /**
     * Returns an Integer that may be null, so unboxing needs a null check.
     */
    public Integer getMessagecount() {
        return messagecount;
    }

    public String getUicon() {
        return uicon;
    }
}
