/*
 * Setter-only holder for a paged list by type for a member; currentPage, memberId and type all
 * start null.
 */
package com.syravo.xg.network.models.requests;

public class GetMchtShopDynamicListRequest {
    String currentPage;
    String memberId;
    String type;

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
