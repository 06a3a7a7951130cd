/*
 * Scene, member and audience member ids plus a string flag, all public.
 */
package com.syravo.xg.network.models.requests.living;

public class LiveIsForbiddenWordsRequest {
    public String liveSceneId;
    public String memberId;
    public String audienceMemberId;
    public String isForbiddenWords;
}
