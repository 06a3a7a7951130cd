/*
 * Setter-only holder for a paged product query by sourceProductTypeId and member; all three
 * Strings start null and are filled by their setters.
 */
package com.syravo.xg.network.models.requests;

public class FindHotRecommendProductRequest {
    String sourceProductTypeId;
    String currentPage;
    String memberId;

    public void setSourceProductTypeId(String sourceProductTypeId) {
        this.sourceProductTypeId = sourceProductTypeId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
