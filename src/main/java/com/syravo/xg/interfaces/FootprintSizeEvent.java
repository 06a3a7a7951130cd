package com.syravo.xg.interfaces;

/**
 * type 101 carries the goods footprint count, 102 the activity footprint count.
 */
public class FootprintSizeEvent {
    private int type;
    private int size;

    public FootprintSizeEvent(int type, int size) {
        this.type = type;
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }
}
