/*
 * Identifies one order detail line and its member for an appended comment.
 */
package com.syravo.xg.network.models.requests;

public class AppendCommentRequest {
    String memberId;
    String orderDtlId;

    public AppendCommentRequest(String memberId, String orderDtlId) {
        this.memberId = memberId;
        this.orderDtlId = orderDtlId;
    }
}
