/*
 * Has the same two-int signature as WheelOption1Listener but is a distinct type, so a listener of
 * one type cannot be assigned to the other.
 */
package com.syravo.xg.interfaces;

public interface WheelOption2Listener {
    void onItemSelected(int n, int index);
}
