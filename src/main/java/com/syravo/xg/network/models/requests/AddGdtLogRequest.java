/*
 * Carries five String values for one log entry; the constructor sets them together, and no setters
 * exist to change them afterwards.
 */
package com.syravo.xg.network.models.requests;

public class AddGdtLogRequest {
    String advertiserId;
    String actionType;
    String appId;
    String muid;
    String clickId;

    public AddGdtLogRequest(String advertiserId, String actionType, String appId, String muid, String clickId) {
        this.advertiserId = advertiserId;
        this.actionType = actionType;
        this.appId = appId;
        this.muid = muid;
        this.clickId = clickId;
    }
}
