/*
 * A write-only holder of one activityAreaId string, set through its setter.
 */
package com.syravo.xg.network.models.requests;

public class ActivityAreaRequest {
    String activityAreaId;

    public void setActivityAreaId(String activityAreaId) {
        this.activityAreaId = activityAreaId;
    }
}
