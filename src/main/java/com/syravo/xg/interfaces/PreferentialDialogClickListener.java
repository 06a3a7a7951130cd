/*
 * Declares four callbacks whose sender is an untyped Object; the coupon callbacks also pass a
 * position, and one of them adds an ActivityCouponIndex.
 */
package com.syravo.xg.interfaces;

public interface PreferentialDialogClickListener {
    void seeDetail(Object sender);

    void getNewBag(Object sender, int position);

    void setCouponClickListener(Object sender, int position, int ActivityCouponIndex);

    void setCouponListClickListener(Object sender, int Position);
}
