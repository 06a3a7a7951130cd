/*
 * Wraps one list of MemberCouponCoutModel entries; the getter returns that list itself, or null
 * when unset.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MemberCouponCoutModel;
import java.io.Serializable;
import java.util.List;

public class MemberCouponCoutResponse implements Serializable {
    List<MemberCouponCoutModel> dataList;

    public List<MemberCouponCoutModel> getDataList() {
        return dataList;
    }
}
