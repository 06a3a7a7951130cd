/*
 * Holds a brand team type id and a member id, each set by its own setter.
 */
package com.syravo.xg.network.models.requests;

public class NewBrandGroupRequest {
    String brandTeamTypeId;
    String memberId;

    public void setBrandTeamTypeId(String brandTeamTypeId) {
        this.brandTeamTypeId = brandTeamTypeId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
