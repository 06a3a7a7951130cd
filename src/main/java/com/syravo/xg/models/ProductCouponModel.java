/*
 * One product coupon entry with its id, description, money string, and selected and usable flags.
 */
package com.syravo.xg.models;

public class ProductCouponModel {
    private String id;
    private String couponDescrip;
    private String money;
    private boolean select;
    private boolean canUse;

    public String getId() {
        return id;
    }

    public String getCouponDescrip() {
        return couponDescrip;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isCanUse() {
        return canUse;
    }

    /**
     * Only canUse has a setter. The select flag can only be read.
     */
    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }
}
