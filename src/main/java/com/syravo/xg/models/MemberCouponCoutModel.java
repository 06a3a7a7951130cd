/*
 * Serializable, read-only coupon tally: a type, a name and an int couponCount that reads 0 when
 * never filled.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class MemberCouponCoutModel implements Serializable {
    private String type;
    private String name;
    private int couponCount;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getCouponCount() {
        return couponCount;
    }
}
