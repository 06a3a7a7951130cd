/*
 * A serializable, read-only coupon entry: a coupon URL, a name and an expiration date held as a
 * string, so no date parsing happens here.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ThirdPartyProductBaseInfoCouponsModel implements Serializable {
    private String couponUrl;
    private String name;
    private String couponExpirationDateStr;

    public String getCouponUrl() {
        return couponUrl;
    }

    public String getName() {
        return name;
    }

    public String getCouponExpirationDateStr() {
        return couponExpirationDateStr;
    }
}
