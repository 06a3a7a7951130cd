/*
 * Pairs the expressAreaId and positionId strings, set once by the constructor, with no accessors.
 */
package com.syravo.xg.network.models.requests;

public class AdInfosRequest {
    String expressAreaId;
    String positionId;

    public AdInfosRequest(String expressAreaId, String positionId) {
        this.expressAreaId = expressAreaId;
        this.positionId = positionId;
    }
}
