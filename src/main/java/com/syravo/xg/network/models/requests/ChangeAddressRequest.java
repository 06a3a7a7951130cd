/*
 * Links an addressId to a combineOrderId for a member; the constructor fixes all three values.
 */
package com.syravo.xg.network.models.requests;

public class ChangeAddressRequest {
    String memberId;
    String combineOrderId;
    String addressId;

    public ChangeAddressRequest(String memberId, String combineOrderId, String addressId) {
        this.memberId = memberId;
        this.combineOrderId = combineOrderId;
        this.addressId = addressId;
    }
}
