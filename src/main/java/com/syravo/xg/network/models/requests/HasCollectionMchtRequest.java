/*
 * Holds member id, mchtId and type, fixed at construction with no setters to change them.
 */
package com.syravo.xg.network.models.requests;

public class HasCollectionMchtRequest {
    String memberId;
    String mchtId;
    String type;

    public HasCollectionMchtRequest(String memberId, String mchtId, String type) {
        this.memberId = memberId;
        this.mchtId = mchtId;
        this.type = type;
    }
}
