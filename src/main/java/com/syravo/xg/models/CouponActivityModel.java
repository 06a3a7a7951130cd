/*
 * Serializable read-only coupon offer with money and minimum amounts as text, a coupon id, a
 * receive type, the needed integral, and a canReceive flag with its error message.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class CouponActivityModel implements Serializable {
    private String money;
    private String minimum;
    private String memberIsHasCouponType;
    private int couponId;
    private int recType;
    private String needIntegral;
    private boolean canReceive;
    private String errorMsg;

    public String getMoney() {
        return money;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getMemberIsHasCouponType() {
        return memberIsHasCouponType;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getRecType() {
        return recType;
    }

    public String getNeedIntegral() {
        return needIntegral;
    }

    public boolean isCanReceive() {
        return canReceive;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * True only when memberIsHasCouponType equals the string "0"; a null field gives false,
     * because the literal is the receiver of equals.
     */
    public boolean canGetCoupon() {
        return "0".equals(memberIsHasCouponType);
    }

    /**
     * Ignores this instance and returns the argument unchanged.
     */
    public CouponActivityModel getCanReceive(CouponActivityModel model) {
        return model;
    }
}
