/*
 * Serializable read-only game settings: an id, gameSeconds as an int, and bombPercent as a double.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class CouponRainInfoModel implements Serializable {
    private String id;
    private int gameSeconds;
    private double bombPercent;

    public String getId() {
        return id;
    }

    public int getGameSeconds() {
        return gameSeconds;
    }

    public double getBombPercent() {
        return bombPercent;
    }
}
