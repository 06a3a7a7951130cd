/*
 * Two independent flags, canUse and otherUse, both false until set; nothing ties one to the other.
 */
package com.syravo.xg.models;

public class MechatCouponStatuModel {
    private boolean canUse;
    private boolean otherUse;

    public boolean isCanUse() {
        return canUse;
    }

    public boolean isOtherUse() {
        return otherUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setOtherUse(boolean otherUse) {
        this.otherUse = otherUse;
    }
}
