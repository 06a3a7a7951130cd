/*
 * Receives the keyboard height in pixels and the screen orientation.
 */
package com.syravo.xg.utils;

public interface KeyboardHeightObserver {

    void onKeyboardHeightChanged(int height, int orientation);
}
