/*
 * Live scene id and member id, both public fields.
 */
package com.syravo.xg.network.models.requests.living;

public class LivingGettLiveSceneRequest {
    public String liveSceneId;
    public String memberId;
}
