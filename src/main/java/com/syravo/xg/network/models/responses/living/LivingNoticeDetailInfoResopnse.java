/*
 * Read-only response for one notice: scene id and name, time, cover, introduction and a reminder
 * flag, each kept as a string. Because the time and the flag stay text, callers format or compare
 * them themselves.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LivingNoticeDetailInfoResopnse implements Serializable {
    String liveSceneId;
    String liveSceneName;
    String liveTime;
    String liveSceneCover;
    String introduction;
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

    public String getIntroduction() {
        return introduction;
    }

    public String getIsReminder() {
        return isReminder;
    }
}
