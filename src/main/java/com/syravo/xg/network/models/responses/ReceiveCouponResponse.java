/*
 * Combines two boolean flags, a content String and a list of NewUserCoupon entries. Unset flags
 * read as false, and the list stays null until assigned.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class ReceiveCouponResponse implements Serializable {
    boolean mark;
    boolean canReceive;
    String content;
    List<NewUserCoupon> couponList;

    public boolean isMark() {
        return mark;
    }

    public boolean isCanReceive() {
        return canReceive;
    }

    public String getContent() {
        return content;
    }

    public List<NewUserCoupon> getCouponList() {
        return couponList;
    }
}
