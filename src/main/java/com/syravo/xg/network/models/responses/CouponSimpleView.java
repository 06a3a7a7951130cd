/*
 * Display data for one coupon: tag, use and limit texts, status, preferential type, denomination,
 * discount, expiry text and an expand flag.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class CouponSimpleView implements Serializable {
    String id;
    /**
     * expandDescription is a primitive boolean, false until set; along with status it is one of
     * only two writable fields.
     */
    boolean expandDescription;
    String couponTag;
    String useDesc;
    String status;
    String limitDesc;
    String preferentialType;
    String denomination;
    String discount;
    String expiryDesc;

    public String getId() {
        return id;
    }

    public boolean isExpandDescription() {
        return expandDescription;
    }

    public void setExpandDescription(boolean expandDescription) {
        this.expandDescription = expandDescription;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any string is accepted, and no check ties it to the other fields.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public String getPreferentialType() {
        return preferentialType;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getDiscount() {
        return discount;
    }

    public String getExpiryDesc() {
        return expiryDesc;
    }
}
