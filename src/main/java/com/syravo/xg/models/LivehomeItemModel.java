/*
 * Read-only summary of one live entry: id, cover, title, nickname and status, all Strings with
 * getters only.
 */
package com.syravo.xg.models;

public class LivehomeItemModel {
    private String id;
    private String liveSceneCover;
    private String title;
    private String nickName;
    /**
     * liveStatus is text, not an enum, so callers compare raw strings.
     */
    private String liveStatus;

    public String getId() {
        return id;
    }

    public String getLiveSceneCover() {
        return liveSceneCover;
    }

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLiveStatus() {
        return liveStatus;
    }
}
