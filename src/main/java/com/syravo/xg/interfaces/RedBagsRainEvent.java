/*
 * A plain event object that carries a rain status string, an unstarted-countdown time and the
 * CouponRainInfoModel it concerns. All three are public fields set by the constructor.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.CouponRainInfoModel;

/**
 * Red-bag rain state: a countdown before it starts, running, or over.
 */
public class RedBagsRainEvent {
    public static final String REDBAGSRAINSTATUS_COUNTDOWNSTART = "countDownStart";
    public static final String REDBAGSRAINSTATUS_STARTING = "starting";
    public static final String REDBAGSRAINSTATUS_STARTEND = "startEnd";

    public long redbagsRainUnstartCountDownTime;
    /**
     * The three constants above name the status values, but this public, mutable field does not
     * reject other strings, and any holder may change it after construction.
     */
    public String redbagsRainStatus;
    public CouponRainInfoModel couponRainInfoModel;

    public RedBagsRainEvent(long redbagsRainUnstartCountDownTime, String redbagsRainStatus, CouponRainInfoModel couponRainInfoModel) {
        this.redbagsRainUnstartCountDownTime = redbagsRainUnstartCountDownTime;
        this.redbagsRainStatus = redbagsRainStatus;
        this.couponRainInfoModel = couponRainInfoModel;
    }
}
