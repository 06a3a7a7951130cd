/*
 * Read-only reply with a single gameAgainAble flag, false by default.
 */
package com.syravo.xg.models;

public class CouponRainLogShareResponse {
    private boolean gameAgainAble;

    public boolean isGameAgainAble() {
        return gameAgainAble;
    }
}
