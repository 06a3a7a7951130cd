/*
 * Write-only memberId and activityId strings set through setters; any field whose setter is never
 * called stays null.
 */
package com.syravo.xg.network.models.requests;

public class ActivityAreaActivityRequest {
    String memberId;
    String activityId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
