package com.syravo.xg.network.models.requests;

import com.syravo.xg.models.ShoppincarActivity;

import java.util.List;

/**
 * Gathers what one payment submission carries: order and member ids, amounts, payment method and
 * password, device and app details, address, coupons and the shop list. The constructor sets
 * twenty-one fields at once; four more, for product coupons, ignored SVIP ids, an SVIP cart id and
 * a payment discount, are filled through setters after construction. Amounts other than the
 * discount are strings, so no arithmetic or range check happens here.
 */
public class OrderPaymentRequest {
    String combineOrderId;
    String memberId;
    String memberName;
    String phoneType;
    String ifParticipateInPlatfromHK;
    String maxAmount;
    String remarks;
    String integralAmount;
    String payId;
    String payPwd;
    String deviceIp;
    String addressId;
    String memberPlatformCouponId;
    String shopCardIds;
    String deviceBrand;
    String deviceModel;
    String versionCode;
    String market;
    String freight;
    String couponAmount;
    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * request.
     */
    List<ShoppincarActivity> shopList;
    String productCouponJson;
    String ignoredSvipIds;
    String svipMarketingCartId;
    /**
     * A primitive double, so it reads 0.0 rather than null when setPaymentPreferentialAmount is
     * never called.
     */
    double paymentPreferentialAmount;

    /**
     * Twenty of the twenty-one arguments are positional strings, so a misplaced argument still
     * compiles and lands in the wrong field.
     */
    public OrderPaymentRequest(String combineOrderId, String memberId, String memberName, String phoneType, String ifParticipateInPlatfromHK, String maxAmount, String remarks, String integralAmount, String payId, String payPwd, String deviceIp, String addressId, String memberPlatformCouponId, String shopCardIds, String deviceBrand, String deviceModel, String versionCode, String market, String freight, String couponAmount, List<ShoppincarActivity> shopList) {
        this.combineOrderId = combineOrderId;
        this.memberId = memberId;
        this.memberName = memberName;
        this.phoneType = phoneType;
        this.ifParticipateInPlatfromHK = ifParticipateInPlatfromHK;
        this.maxAmount = maxAmount;
        this.remarks = remarks;
        this.integralAmount = integralAmount;
        this.payId = payId;
        this.payPwd = payPwd;
        this.deviceIp = deviceIp;
        this.addressId = addressId;
        this.memberPlatformCouponId = memberPlatformCouponId;
        this.shopCardIds = shopCardIds;
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
        this.versionCode = versionCode;
        this.market = market;
        this.freight = freight;
        this.couponAmount = couponAmount;
        this.shopList = shopList;
    }

    public void setProductCouponJson(String productCouponJson) {
        this.productCouponJson = productCouponJson;
    }

    public void setIgnoredSvipIds(String ignoredSvipIds) {
        this.ignoredSvipIds = ignoredSvipIds;
    }

    public void setSvipMarketingCartId(String svipMarketingCartId) {
        this.svipMarketingCartId = svipMarketingCartId;
    }

    public void setPaymentPreferentialAmount(double paymentPreferentialAmount) {
        this.paymentPreferentialAmount = paymentPreferentialAmount;
    }
}
