/*
 * Carries one activityId string, fixed at construction, with no accessor.
 */
package com.syravo.xg.network.models.requests;

public class ActivityidRequest {
    String activityId;

    public ActivityidRequest(String activityId) {
        this.activityId = activityId;
    }
}
