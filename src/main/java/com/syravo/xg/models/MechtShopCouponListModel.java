/*
 * Serializable coupon entry: id, preferential type, money, discount, use description and a msgType
 * String.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class MechtShopCouponListModel implements Serializable {
    private String couponId;
    private String couponPreferentialType;
    private String money;
    private String discount;
    private String useDescription;
    /**
     * msgType is the only field with a setter, so it is the one value a caller can change after
     * the object exists.
     */
    private String msgType;

    public String getCouponPreferentialType() {
        return couponPreferentialType;
    }

    public String getMoney() {
        return money;
    }

    public String getDiscount() {
        return discount;
    }

    public String getUseDescription() {
        return useDescription;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
