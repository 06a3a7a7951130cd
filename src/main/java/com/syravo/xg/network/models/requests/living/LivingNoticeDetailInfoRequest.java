/*
 * Live scene id and member id, both public and set directly.
 */
package com.syravo.xg.network.models.requests.living;

public class LivingNoticeDetailInfoRequest {
    public String liveSceneId;
    public String memberId;
}
