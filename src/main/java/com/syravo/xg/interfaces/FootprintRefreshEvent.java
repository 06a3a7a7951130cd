/*
 * Signals which footprint list to refresh using one of three int codes: goods, activity or shop
 * mall.
 */
package com.syravo.xg.interfaces;

public class FootprintRefreshEvent {
    public static final int GOODS = 101;
    public static final int ACTIVITE = 102;
    public static final int SHOPMALL = 103;

    /**
     * The initial 0 is always overwritten by the constructor, so type holds whatever code the
     * caller passed.
     */
    private int type = 0;

    public FootprintRefreshEvent(int type){
        this.type=type;
    }

    public int getType() {
        return type;
    }
}
