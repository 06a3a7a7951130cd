package com.syravo.xg.interfaces;

public class RedBagsRainEvent {
    public String REDBAGSRAINSTATUS_STARTEND;
    public String redbagsRainStatus;
    public String REDBAGSRAINSTATUS_COUNTDOWNSTART;
    public String redbagsRainUnstartCountDownTime;
    public String REDBAGSRAINSTATUS_STARTING;
    public String couponRainInfoModel;
}
