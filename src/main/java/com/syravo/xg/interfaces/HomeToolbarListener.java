/*
 * A single callback that reports a search tap.
 */
package com.syravo.xg.interfaces;

public interface HomeToolbarListener {
    void onSearchClick();
}
