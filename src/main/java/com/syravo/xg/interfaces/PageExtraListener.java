/*
 * Declares one callback, refreshCurData, which takes no arguments and returns nothing.
 */
package com.syravo.xg.interfaces;

public interface PageExtraListener {
    void refreshCurData();
}
