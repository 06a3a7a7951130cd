/*
 * Read-only result item: an int amountType plus integral, denomination, discount and displayName
 * as text. No field is checked against amountType here.
 */
package com.syravo.xg.models;

public class CouponRainSettleModel {
    private int amountType;
    private String integral;
    private String denomination;
    private String discount;
    private String displayName;

    public int getAmountType() {
        return amountType;
    }

    public String getIntegral() {
        return integral;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDisplayName() {
        return displayName;
    }
}
