/*
 * Live scene id and member id, public fields only.
 */
package com.syravo.xg.network.models.requests.living;

public class SetAttentionReminderRequest {
    public String liveSceneId;
    public String memberId;
}
