/*
 * Holds one packet's position, size and fall speed, which the render thread moves every frame, and
 * answers the hit tests that the touch lookups run against it.
 */
package com.syravo.xg.views.giftrain;

/**
 * One falling packet of the rain: type 20 is a gift, 10 a bomb.
 */
public class RedPacket {
    float x;
    float y;
    final float width;
    final float height;
    final float speed;
    private final int type;
    private String openType;
    /**
     * Once set, the packet stops matching hit tests and is dropped by the render loop on its next
     * frame.
     */
    boolean opened;

    public RedPacket(int type, float x, float y, float width, float height, float speed) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.speed = speed;
    }

    public int getType() {
        return type;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    /**
     * Edges count as hits, so a point exactly at x + width or y + height still matches; an opened
     * packet never matches.
     */
    public boolean contains(float px, float py) {
        return !opened && px >= x && px <= x + width && py >= y && py <= y + height;
    }
}
