/*
 * Holds a member id and an activity area module id; both start null and are filled through
 * setters.
 */
package com.syravo.xg.network.models.requests;

public class GetShareInfoByActivityAreaModuleIdRequest {
    String memberId;
    String activityAreaModuleId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setActivityAreaModuleId(String activityAreaModuleId) {
        this.activityAreaModuleId = activityAreaModuleId;
    }
}
