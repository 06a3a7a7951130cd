/*
 * Returns a whole single-coupon response rather than a bare id.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.CouponSingleResponse;

public interface GetIdListener {
    void getId(CouponSingleResponse response);
}
