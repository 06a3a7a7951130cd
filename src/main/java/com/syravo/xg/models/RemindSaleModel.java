package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

/**
 * Describes what a sale reminder refers to: its source, activity area, activity, merchant,
 * product, page of origin, activity name, time, benefit text, entry picture and a product list.
 * Some fields can only be read and others only be set, so an instance is built up through its
 * setters and read through its getters.
 */
public class RemindSaleModel implements Serializable {
    /**
     * The source is an int, while every id here is a string.
     */
    private int source;
    private String activityAreaType;
    private String activityAreaId;
    private String areaUrl;
    private String productName;
    private String activityId;
    private String mchtId;
    private String fromPage;
    private String productId;
    private String activityName;
    private String activityTime;
    private String benefitPoint;
    private String entryPic;
    /**
     * The setter stores the caller's list object itself, so any later change to that list shows
     * through this model.
     */
    private List<HomeCustomProduct> productList;

    public int getSource() {
        return source;
    }

    public String getActivityAreaType() {
        return activityAreaType;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getAreaUrl() {
        return areaUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getMchtId() {
        return mchtId;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getProductId() {
        return productId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityAreaId(String activityAreaId) {
        this.activityAreaId = activityAreaId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public void setBenefitPoint(String benefitPoint) {
        this.benefitPoint = benefitPoint;
    }

    public void setEntryPic(String entryPic) {
        this.entryPic = entryPic;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setProductList(List<HomeCustomProduct> productList) {
        this.productList = productList;
    }
}
