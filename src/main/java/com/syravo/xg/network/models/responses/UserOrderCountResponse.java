/*
 * Five order counters held as ints with getters only. Any counter never set reads 0, so a missing
 * count looks the same as zero.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class UserOrderCountResponse implements Serializable {
    /**
     * These counts are ints, unlike the string counters in UserInfoResponse, so they can be summed
     * directly.
     */
    int unpaidCount;
    int shipmentPendingCount;
    int afterReceivingCount;
    int customerServiceCount;
    int unCommentCount;

    public int getUnpaidCount() {
        return unpaidCount;
    }

    public int getShipmentPendingCount() {
        return shipmentPendingCount;
    }

    public int getAfterReceivingCount() {
        return afterReceivingCount;
    }

    public int getCustomerServiceCount() {
        return customerServiceCount;
    }

    public int getUnCommentCount() {
        return unCommentCount;
    }
}
