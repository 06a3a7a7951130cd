/*
 * Shop profile: names, logo and banner pictures, three score values, company details, flags and
 * status text, an int mark and a list of coupon models. Every field but one is read-only;
 * collectuonShop has a setter, so a caller can change that state in place.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MechtShopCouponListModel;

import java.io.Serializable;
import java.util.List;

public class MchtShopInfoResponse implements Serializable {
    String shopName;
    /**
     * Starts false; setCollectuonShop is the only setter here, so this is the one flag a caller
     * can change.
     */
    boolean collectuonShop;
    String manageSelf;
    /**
     * An int, unlike the string scores, so it reads 0 when never assigned.
     */
    int mark;
    /**
     * Scores are kept as strings, so comparing or averaging them needs parsing, and a null score
     * fails any parse.
     */
    String productAvgScore;
    String mchtAvgScore;
    String wuliuAvgScore;
    String shopLogo;
    String customerServiceSoftType;
    /**
     * Read through getmVerfiyFlag, whose lowercase m after get follows this field's exact name.
     */
    String mVerfiyFlag;
    String intelligenceUrl;
    String companyName;
    String shopOpenDate;
    String companyAddress;
    String goodProductScoreCountStr;
    String mchtSettledType;
    String businessLicensePic;
    String repStatus;
    String reqMsg;
    String bannerBack;
    String isShowStoryTab;
    String shareUrl;
    /**
     * getMchtShopCouponList returns this list itself, so edits by a caller change the shop object.
     */
    List<MechtShopCouponListModel> mchtShopCouponList;

    public String getShopName() {
        return shopName;
    }

    public boolean isCollectuonShop() {
        return collectuonShop;
    }

    public void setCollectuonShop(boolean collectuonShop) {
        this.collectuonShop = collectuonShop;
    }

    public String getManageSelf() {
        return manageSelf;
    }

    public int getMark() {
        return mark;
    }

    public String getProductAvgScore() {
        return productAvgScore;
    }

    public String getMchtAvgScore() {
        return mchtAvgScore;
    }

    public String getWuliuAvgScore() {
        return wuliuAvgScore;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getCustomerServiceSoftType() {
        return customerServiceSoftType;
    }

    public String getmVerfiyFlag() {
        return mVerfiyFlag;
    }

    public String getIntelligenceUrl() {
        return intelligenceUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getShopOpenDate() {
        return shopOpenDate;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getGoodProductScoreCountStr() {
        return goodProductScoreCountStr;
    }

    public String getMchtSettledType() {
        return mchtSettledType;
    }

    public String getBusinessLicensePic() {
        return businessLicensePic;
    }

    public String getRepStatus() {
        return repStatus;
    }

    public String getReqMsg() {
        return reqMsg;
    }

    public String getBannerBack() {
        return bannerBack;
    }

    public String getIsShowStoryTab() {
        return isShowStoryTab;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<MechtShopCouponListModel> getMchtShopCouponList() {
        return mchtShopCouponList;
    }
}
