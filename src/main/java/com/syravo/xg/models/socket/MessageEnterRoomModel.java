/*
 * Read-only room-entry data: a message plus online count, play count and picList, all strings. The
 * counts need parsing, and picList is one string, not a list.
 */
package com.syravo.xg.models.socket;

public class MessageEnterRoomModel {
    private String message;
    private String onlineCount;
    private String playCount;
    private String picList;

    public String getMessage() {
        return message;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getPicList() {
        return picList;
    }
}
