/*
 * Read-only time-slot entry: current time, begin date and begin-time text, a context string, and
 * the SubCoupon items of that slot.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetContentCouponTimeListItem implements Serializable {
    /**
     * Times are strings, so comparing currentTime with beginDate needs both parsed in a shared
     * format first.
     */
    String currentTime;
    String beginDate;
    List<SubCoupon> subCouponList;
    String beginTimeStr;
    String context;

    public String getCurrentTime() {
        return currentTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public List<SubCoupon> getSubCouponList() {
        return subCouponList;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public String getContext() {
        return context;
    }
}
