/*
 * Live scene id, member id and an int page number.
 */
package com.syravo.xg.network.models.requests.living;

public class PlayerProductRequest {
    public String liveSceneId;
    public String memberId;
    public int currentPage;
}
