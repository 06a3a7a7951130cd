/*
 * Live scene id and member id, public and set directly.
 */
package com.syravo.xg.network.models.requests.living;

public class PushcodeRequest {
    public String liveSceneId;
    public String memberId;
}
