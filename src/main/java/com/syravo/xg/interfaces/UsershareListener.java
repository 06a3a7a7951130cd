/*
 * Declares three callbacks: add coupon, an item click that passes a SingleNewEnjoyModel, and a
 * new-user seckill click.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.SingleNewEnjoyModel;

public interface UsershareListener {
    void addCoupon();

    void setOnItemClickListener(SingleNewEnjoyModel currentItem);

    void setNewUserSeckillClickListener();
}
