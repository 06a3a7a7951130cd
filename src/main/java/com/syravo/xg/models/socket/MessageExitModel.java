/*
 * Read-only onlineCount and picList strings; picList is a single string rather than a list.
 */
package com.syravo.xg.models.socket;

public class MessageExitModel {
    private String onlineCount;
    private String picList;

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getPicList() {
        return picList;
    }
}
