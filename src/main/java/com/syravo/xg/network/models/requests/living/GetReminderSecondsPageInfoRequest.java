/*
 * Public live scene and member ids, assigned directly with no setters.
 */
package com.syravo.xg.network.models.requests.living;

public class GetReminderSecondsPageInfoRequest {
    public String liveSceneId;
    public String memberId;
}
