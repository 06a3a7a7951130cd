/*
 * Records a list's scroll state as a position and an offset, both in public fields.
 */
package com.syravo.xg.models;

public class RecycleScrollEntity {
    public int scrollOffset;
    public int scrollPosition;

    /**
     * The constructor takes the position first and the offset second, the reverse of the order the
     * fields are declared in. Swapping the arguments silently stores the wrong values.
     */
    public RecycleScrollEntity(int scrollPosition, int scrollOffset) {
        this.scrollPosition = scrollPosition;
        this.scrollOffset = scrollOffset;
    }
}
