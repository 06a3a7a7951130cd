/*
 * Serializable live notice entry with an id, a name, a time, a cover and an isReminder String, all
 * in package-private fields.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class NoticePageInfoViewListBean implements Serializable {
    String liveSceneId;
    String liveSceneName;
    String liveTime;
    String liveSceneCover;
    /**
     * isReminder is the only field with a setter, so it can be switched after creation; it is
     * text, not a boolean.
     */
    String isReminder;

    public String getLiveSceneId() {
        return liveSceneId;
    }

    public String getLiveSceneName() {
        return liveSceneName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getLiveSceneCover() {
        return liveSceneCover;
    }

    public String getIsReminder() {
        return isReminder;
    }

    public void setIsReminder(String isReminder) {
        this.isReminder = isReminder;
    }
}
