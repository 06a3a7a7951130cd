/*
 * Read-only online, play and like counts plus a picList, all held as strings, so any numeric
 * comparison first needs parsing.
 */
package com.syravo.xg.models.socket;

public class MessageOnlineAndLikeCount {
    private String onlineCount;
    private String playCount;
    private String likeCount;
    private String picList;

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getPicList() {
        return picList;
    }
}
