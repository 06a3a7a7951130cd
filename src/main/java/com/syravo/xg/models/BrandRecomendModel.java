package com.syravo.xg.models;

import java.io.Serializable;

public class BrandRecomendModel implements Serializable {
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
