/*
 * A coupon entry with an id, a link type and value, a name, money, a minimum, and expiry begin and
 * end dates, all as strings.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class CouponResponst implements Serializable {
    String id;
    String linkType;
    String linkValue;
    String name;
    /**
     * Amounts are strings, so any arithmetic needs parsing by the caller.
     */
    String money;
    String minimum;
    String expiryBeginDate;
    String expiryEndDate;

    public String getId() {
        return id;
    }

    public String getLinkType() {
        return linkType;
    }

    /**
     * linkType is the one field with a setter, so it can be overwritten after the entry is built.
     */
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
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
}
