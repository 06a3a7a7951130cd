/*
 * Groups activity-area data for an order: ids, names, preferential type, full-cut description,
 * source, link and two type strings, plus three selection-state booleans. Instances come only from
 * the ten-argument constructor. Every accessor stores or returns the raw value with no checks or
 * defaults.
 */
package com.syravo.xg.models;

/**
 * 突破商城 订单基本信息
 */

public class GoodsOrderInfo {

    private String activityAreaId;
    private String activityId;
    private String activityAreaName;
    private String preferentialType;
    private String fullCutDes;
    /**
     * This flag is set by the constructor, unlike the two flags below it, and changes later only
     * through setAllcheck.
     */
    private boolean allcheck;
    private String source;
    private String areaUrl;
    private String activityAreaType;

    /**
     * These two flags are not constructor parameters, so a new instance reports false for both
     * until setAllCantBuy or setAlldeduct is called.
     */
    private boolean isAllCantBuy;
    private boolean isAlldeduct;

    /**
     * Declared after the flags but passed as the last constructor argument, right after
     * activityAreaType.
     */
    private String activityType;

    /**
     * Nine of the ten parameters are Strings, with one boolean in the sixth slot. Swapping two
     * string arguments therefore compiles without error, so match the order of the assignments
     * below.
     */
    public GoodsOrderInfo(String activityAreaId, String activityId, String activityAreaName, String preferentialType, String fullCutDes, boolean allcheck, String source, String areaUrl,String activityAreaType, String activityType) {
        this.activityAreaId = activityAreaId;
        this.activityId = activityId;
        this.activityAreaName = activityAreaName;
        this.preferentialType = preferentialType;
        this.fullCutDes = fullCutDes;
        this.allcheck = allcheck;
        this.source = source;
        this.areaUrl = areaUrl;
        this.activityAreaType = activityAreaType;
        this.activityType = activityType;
    }

    public boolean isAlldeduct() {
        return isAlldeduct;
    }

    public void setAlldeduct(boolean alldeduct) {
        isAlldeduct = alldeduct;
    }

    public boolean isAllCantBuy() {
        return isAllCantBuy;
    }

    public void setAllCantBuy(boolean allCantBuy) {
        isAllCantBuy = allCantBuy;
    }

    public String getActivityAreaType() {
        return activityAreaType;
    }

    public void setActivityAreaType(String activityAreaType) {
        this.activityAreaType = activityAreaType;
    }

    public String getAreaUrl() {
        return areaUrl;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFullCutDes() {
        return fullCutDes;
    }

    public void setFullCutDes(String fullCutDes) {
        this.fullCutDes = fullCutDes;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public void setActivityAreaId(String activityAreaId) {
        this.activityAreaId = activityAreaId;
    }

    public String getActivityAreaName() {
        return activityAreaName;
    }

    public void setActivityAreaName(String activityAreaName) {
        this.activityAreaName = activityAreaName;
    }

    public String getPreferentialType() {
        return preferentialType;
    }

    public void setPreferentialType(String preferentialType) {
        this.preferentialType = preferentialType;
    }

    public boolean isAllcheck() {
        return allcheck;
    }

    public void setAllcheck(boolean allcheck) {
        this.allcheck = allcheck;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
