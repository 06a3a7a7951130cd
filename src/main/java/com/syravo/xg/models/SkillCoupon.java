package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.GetContentCouponTimeListItem;
import java.util.List;

public class SkillCoupon {
    private List<GetContentCouponTimeListItem> timeList;

    public List<GetContentCouponTimeListItem> getTimeList() {
        return timeList;
    }
}
