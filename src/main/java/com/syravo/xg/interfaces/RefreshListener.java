/*
 * Holds a mutable Tag string and an isfresh flag; the one-argument constructor leaves Tag null.
 */
package com.syravo.xg.interfaces;

public class RefreshListener {
    public String Tag;
    public boolean isfresh;

    public RefreshListener(boolean isfresh) {
        this.isfresh = isfresh;
    }

    public RefreshListener(String Tag, boolean isfresh) {
        this.Tag = Tag;
        this.isfresh = isfresh;
    }
}
