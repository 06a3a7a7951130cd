/*
 * Pairs a member id with an isLoading flag, both set by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class GetIndexPopupAdsRequest {
    String memberId;
    boolean isLoading;

    public GetIndexPopupAdsRequest(String memberId, boolean isLoading) {
        this.memberId = memberId;
        this.isLoading = isLoading;
    }
}
