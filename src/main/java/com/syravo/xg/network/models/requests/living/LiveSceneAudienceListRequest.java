/*
 * Identifies the live scene and the member for an audience list query.
 */
package com.syravo.xg.network.models.requests.living;

public class LiveSceneAudienceListRequest {
    public String liveSceneId;
    public String memberId;
}
