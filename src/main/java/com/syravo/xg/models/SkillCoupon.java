/*
 * A serializable holder of a list of GetContentCouponTimeListItem entries, exposed read-only
 * through getTimeList, which may return null.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import com.syravo.xg.network.models.responses.GetContentCouponTimeListItem;
import java.util.List;

public class SkillCoupon implements Serializable {
    private List<GetContentCouponTimeListItem> timeList;

    public List<GetContentCouponTimeListItem> getTimeList() {
        return timeList;
    }
}
