/*
 * Read-only response giving three long times (current, begin and end) together with the
 * CouponRainInfoModel for that round.
 */
package com.syravo.xg.models;

public class CouponRainInfoResponse {
    private long currentTime;
    private long beginTime;
    private long endTime;
    private CouponRainInfoModel couponRainInfo;

    public long getCurrentTime() {
        return currentTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public CouponRainInfoModel getCouponRainInfo() {
        return couponRainInfo;
    }
}
