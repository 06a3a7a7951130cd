package com.syravo.xg.models;

import java.util.List;

public class CategoryBrandGroupModel {
    private String activityAreaName;
    private String activityId;
    private boolean exist;
    private String activityAreaId;
    private String areaEntryPic;
    private boolean advanceSale;
    private String activityRemainingTime;
    private List<CategoryBrandGroupProducttModel> productDataList;
    private String currentTime;
    private String activityBeginTime;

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

    public String getCurrentTime() {
        return currentTime;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }
}
