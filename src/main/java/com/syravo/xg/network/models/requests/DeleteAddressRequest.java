/*
 * Names the address to delete and its member, both fixed at construction.
 */
package com.syravo.xg.network.models.requests;

public class DeleteAddressRequest {
    String memberId;
    String addressId;

    public DeleteAddressRequest(String memberId, String addressId) {
        this.memberId = memberId;
        this.addressId = addressId;
    }
}
