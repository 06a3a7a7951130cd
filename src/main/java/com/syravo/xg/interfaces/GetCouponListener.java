/*
 * Returns a chosen coupon's id and its money value, given as a string, through two separate calls.
 */
package com.syravo.xg.interfaces;

public interface GetCouponListener {
    void getId(String id);

    void getValue(String money);
}
