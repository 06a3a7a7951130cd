/*
 * Pairs a member id with a combineOrderId, both fixed at construction.
 */
package com.syravo.xg.network.models.requests;

public class AddressPageInfoRequest {
    String memberId;
    String combineOrderId;

    public AddressPageInfoRequest(String memberId, String combineOrderId) {
        this.memberId = memberId;
        this.combineOrderId = combineOrderId;
    }
}
