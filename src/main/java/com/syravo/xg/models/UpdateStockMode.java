/*
 * A write-only payload of mchtId, activityType and cutOrderId strings, filled through setters. Any
 * field whose setter is never called stays null.
 */
package com.syravo.xg.models;

public class UpdateStockMode {
    private String mchtId;
    private String activityType;
    private String cutOrderId;

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCutOrderId(String cutOrderId) {
        this.cutOrderId = cutOrderId;
    }
}
