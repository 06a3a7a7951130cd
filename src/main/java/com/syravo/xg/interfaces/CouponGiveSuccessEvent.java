/*
 * Field-less signal object; receiving it is the whole message that a coupon gift succeeded.
 */
package com.syravo.xg.interfaces;

public class CouponGiveSuccessEvent {
    public CouponGiveSuccessEvent(){

    }


}
