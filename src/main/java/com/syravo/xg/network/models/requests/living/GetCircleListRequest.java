package com.syravo.xg.network.models.requests.living;

/**
 * Holds a paged query with a member, a page, a type and an endCircleId, each set through its own
 * setter and null until then.
 */
public class GetCircleListRequest {
    String memberId;
    String currentPage;
    String type;
    String endCircleId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEndCircleId(String endCircleId) {
        this.endCircleId = endCircleId;
    }
}
