/*
 * Holds a page id, stored as wetaoPageId, and a member id, both set at construction.
 */
package com.syravo.xg.network.models.requests;

public class GetWeiTaoAdInfoRequest {
    String wetaoPageId;
    String memberId;

    public GetWeiTaoAdInfoRequest(String wetaoPageId, String memberId) {
        this.wetaoPageId = wetaoPageId;
        this.memberId = memberId;
    }
}
