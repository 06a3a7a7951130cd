/*
 * Wraps a read-only list of GetActivityAreaCouponListTopBean tabs; the getter returns the stored
 * list itself, not a copy.
 */
package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.GetActivityAreaCouponListTopBean;
import java.util.List;

public class CouponCenterProductTopModel {
    private List<GetActivityAreaCouponListTopBean> tabList;

    public List<GetActivityAreaCouponListTopBean> getTabList() {
        return tabList;
    }
}
