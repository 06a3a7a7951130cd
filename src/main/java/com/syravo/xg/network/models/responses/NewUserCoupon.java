/*
 * Read-only holder for one coupon's six String fields, with one getter each and no setters or
 * constructor. Amounts and dates stay Strings, so callers must parse them before comparing or
 * calculating.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class NewUserCoupon implements Serializable {
    String money;
    String name;
    String minimum;
    String expiryBeginDate;
    String expiryEndDate;
    String recEach;

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getExpiryBeginDate() {
        return expiryBeginDate;
    }

    public String getExpiryEndDate() {
        return expiryEndDate;
    }

    public String getRecEach() {
        return recEach;
    }
}
