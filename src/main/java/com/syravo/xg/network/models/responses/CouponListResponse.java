/*
 * Wraps a list of coupon entries, returned as stored by its getter.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class CouponListResponse implements Serializable {
    List<CouponResponst> dataList;

    public List<CouponResponst> getDataList() {
        return dataList;
    }
}
