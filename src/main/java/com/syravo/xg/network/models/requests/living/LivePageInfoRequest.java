/*
 * Live scene id and member id as public fields with no accessors.
 */
package com.syravo.xg.network.models.requests.living;

public class LivePageInfoRequest {
    public String liveSceneId;
    public String memberId;
}
