/*
 * Holds a picture and an activity type as strings. The only constructor takes both, so there is no
 * no-argument form, and the setters can replace either value later.
 */
package com.syravo.xg.models;

/**
 * 爆品专区
 */

public class ExplosionMapModel {

    private String explosionPic;
    private String activityType;

    public ExplosionMapModel(String explosionPic, String activityType) {
        this.explosionPic = explosionPic;
        this.activityType = activityType;
    }

    public String getExplosionPic() {
        return explosionPic;
    }

    public void setExplosionPic(String explosionPic) {
        this.explosionPic = explosionPic;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
