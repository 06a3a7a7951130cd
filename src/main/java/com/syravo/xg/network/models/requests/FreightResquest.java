/*
 * Pairs a parentId with an addressId, both set by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class FreightResquest {
    String parentId;
    String addressId;

    public FreightResquest(String parentId, String addressId) {
        this.parentId = parentId;
        this.addressId = addressId;
    }
}
