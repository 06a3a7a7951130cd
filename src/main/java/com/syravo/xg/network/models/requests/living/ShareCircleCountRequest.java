/*
 * Member id and circle id, each set through a setter and never read back in this class.
 */
package com.syravo.xg.network.models.requests.living;

public class ShareCircleCountRequest {
    String memberId;
    String circleId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
}
