/*
 * Holds an activity area id and a member id, each filled by a setter and null before that.
 */
package com.syravo.xg.network.models.requests;

public class GiveShareActivityAreaRequest {
    String activityAreaId;
    String memberId;

    public void setActivityAreaId(String activityAreaId) {
        this.activityAreaId = activityAreaId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
