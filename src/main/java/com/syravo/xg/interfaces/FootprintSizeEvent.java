package com.syravo.xg.interfaces;

public class FootprintSizeEvent {
    private int type;
    private String size;

    public int getType() {
        return type;
    }

    public String getSize() {
        return size;
    }
}
