/*
 * Holds one public int, height, which the constructor sets.
 */
package com.syravo.xg.interfaces;

public class ShowOrHiddenListener {
    public int height;

    public ShowOrHiddenListener(int height) {
        this.height = height;
    }
}
