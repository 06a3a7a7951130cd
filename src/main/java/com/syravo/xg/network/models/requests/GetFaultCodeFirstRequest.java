/*
 * Wraps one brandGroupId, fixed when the object is constructed.
 */
package com.syravo.xg.network.models.requests;

public class GetFaultCodeFirstRequest {
    String brandGroupId;

    public GetFaultCodeFirstRequest(String brandGroupId) {
        this.brandGroupId = brandGroupId;
    }
}
