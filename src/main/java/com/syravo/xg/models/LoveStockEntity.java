/*
 * Mutable activity record with a time, a name, poster pictures, a brand icon, a coupon list and
 * three more text fields, each with a getter and a setter.
 */
package com.syravo.xg.models;

import java.util.List;

public class LoveStockEntity {
    private String activityTime;
    /**
     * posterPic is an array, and setPosterPic and getPosterPic pass the same array reference, so
     * writes to its elements change this entity.
     */
    private String[] posterPic;
    private String activityName;
    private String akcBrandIcon;
    /**
     * setListCoupon keeps the passed list of CouponActivityModel, not a copy, so later changes to
     * that list show through getListCoupon.
     */
    private List<CouponActivityModel> listCoupon;
    private String benefitPoint;
    private String akcContent;
    private String akcService;

    /**
     * Setters take any value, null included, and store it as is; no field is checked.
     */
    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String[] getPosterPic() {
        return posterPic;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAkcBrandIcon() {
        return akcBrandIcon;
    }

    public List<CouponActivityModel> getListCoupon() {
        return listCoupon;
    }

    public String getBenefitPoint() {
        return benefitPoint;
    }

    public String getAkcContent() {
        return akcContent;
    }

    public String getAkcService() {
        return akcService;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setPosterPic(String[] posterPic) {
        this.posterPic = posterPic;
    }

    public void setAkcBrandIcon(String akcBrandIcon) {
        this.akcBrandIcon = akcBrandIcon;
    }

    public void setAkcContent(String akcContent) {
        this.akcContent = akcContent;
    }

    public void setAkcService(String akcService) {
        this.akcService = akcService;
    }

    public void setBenefitPoint(String benefitPoint) {
        this.benefitPoint = benefitPoint;
    }

    public void setListCoupon(List<CouponActivityModel> listCoupon) {
        this.listCoupon = listCoupon;
    }
}
