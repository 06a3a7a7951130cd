package com.syravo.xg.models;

import java.io.Serializable;

public class CouponRainInfoModel implements Serializable {
    private String id;
    private String gameSeconds;
    private String bombPercent;

    public String getId() {
        return id;
    }

    public String getGameSeconds() {
        return gameSeconds;
    }

    public String getBombPercent() {
        return bombPercent;
    }
}
