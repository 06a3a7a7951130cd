package com.syravo.xg.models;

public class RemindSaleModel {
    private int source;
    private String activityAreaType;
    private String activityAreaId;
    private String areaUrl;
    private String productName;
    private String activityId;
    private String mchtId;
    private String fromPage;
    private String productId;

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
}
