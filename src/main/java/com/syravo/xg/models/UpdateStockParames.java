/*
 * A read-only pair of activityType and id strings, with getters and no setters.
 */
package com.syravo.xg.models;

public class UpdateStockParames {
    private String activityType;
    private String id;

    public String getActivityType() {
        return activityType;
    }

    public String getId() {
        return id;
    }
}
