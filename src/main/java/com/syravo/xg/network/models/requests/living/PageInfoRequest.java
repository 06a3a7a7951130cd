/*
 * Public live scene id and member id, with no methods.
 */
package com.syravo.xg.network.models.requests.living;

public class PageInfoRequest {
    public String liveSceneId;
    public String memberId;
}
