package com.syravo.xg.models;

public class BrandRecomendModel {
    private String source;
    private String activityAreaId;
    private String activityId;

    public String getSource() {
        return source;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getActivityId() {
        return activityId;
    }
}
