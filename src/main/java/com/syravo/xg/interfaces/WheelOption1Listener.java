/*
 * Declares one callback that passes two ints, n and index, when a selection is made.
 */
package com.syravo.xg.interfaces;

public interface WheelOption1Listener {
    void onItemSelected(int n, int index);
}
