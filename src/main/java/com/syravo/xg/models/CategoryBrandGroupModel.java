/*
 * Serializable record of one activity area in a brand group, holding its name, ids, an entry
 * picture, a list of product models and timing data. The timing data comes both as two longs,
 * currentTime and activityBeginTime, and as a ready-made activityRemainingTime string. Only exist
 * has a setter; every other field is read-only.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class CategoryBrandGroupModel implements Serializable {
    private String activityAreaName;
    private String activityId;
    /**
     * The only mutable field, changed through setExist; defaults to false.
     */
    private boolean exist;
    private String activityAreaId;
    private String areaEntryPic;
    private boolean advanceSale;
    private String activityRemainingTime;
    /**
     * The elements are CategoryBrandGroupProducttModel from this package; the getter returns this
     * list itself, which may be null.
     */
    private List<CategoryBrandGroupProducttModel> productDataList;
    private long currentTime;
    private long activityBeginTime;

    public String getActivityAreaName() {
        return activityAreaName;
    }

    public String getActivityId() {
        return activityId;
    }

    public boolean isExist() {
        return exist;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public String getAreaEntryPic() {
        return areaEntryPic;
    }

    public boolean isAdvanceSale() {
        return advanceSale;
    }

    public String getActivityRemainingTime() {
        return activityRemainingTime;
    }

    public List<CategoryBrandGroupProducttModel> getProductDataList() {
        return productDataList;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getActivityBeginTime() {
        return activityBeginTime;
    }
}
