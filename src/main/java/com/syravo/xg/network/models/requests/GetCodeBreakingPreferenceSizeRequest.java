/*
 * Wraps a single sourceProductTypeId, set once by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class GetCodeBreakingPreferenceSizeRequest {
    String sourceProductTypeId;

    public GetCodeBreakingPreferenceSizeRequest(String sourceProductTypeId) {
        this.sourceProductTypeId = sourceProductTypeId;
    }
}
