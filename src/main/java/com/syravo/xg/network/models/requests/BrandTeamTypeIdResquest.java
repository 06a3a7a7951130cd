/*
 * Setter-only holder for a paged query: brandTeamTypeId, currentPage and memberId all start null
 * and are filled one by one before use.
 */
package com.syravo.xg.network.models.requests;

public class BrandTeamTypeIdResquest {
    String brandTeamTypeId;
    String currentPage;
    String memberId;

    public void setBrandTeamTypeId(String brandTeamTypeId) {
        this.brandTeamTypeId = brandTeamTypeId;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
