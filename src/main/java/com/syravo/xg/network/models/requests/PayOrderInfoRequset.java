/*
 * Holds a member id, the isContainPostage flag, an address id, a coupon id and a company name, all
 * from the constructor. The product coupon JSON, ignored SVIP ids and SVIP cart id are set
 * afterwards through setters that mirror the same three setters on OrderPaymentRequest, and stay
 * null until called.
 */
package com.syravo.xg.network.models.requests;

public class PayOrderInfoRequset {
    String memberId;
    String isContainPostage;
    String addressId;
    String couponId;
    String companyName;
    String productCouponJson;
    String ignoredSvipIds;
    String svipMarketingCartId;

    public PayOrderInfoRequset(String memberId, String isContainPostage, String addressId, String couponId, String companyName) {
        this.memberId = memberId;
        this.isContainPostage = isContainPostage;
        this.addressId = addressId;
        this.couponId = couponId;
        this.companyName = companyName;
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
}
