/*
 * Mutable wrapper around a list of GetContentCouponProductCouponItem; setData and getData pass the
 * list by reference, so no copy is made.
 */
package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.GetContentCouponProductCouponItem;
import java.util.List;

public class MetchaniseCouponGroupListModel {
    private List<GetContentCouponProductCouponItem> data;

    public List<GetContentCouponProductCouponItem> getData() {
        return data;
    }

    public void setData(List<GetContentCouponProductCouponItem> data) {
        this.data = data;
    }
}
