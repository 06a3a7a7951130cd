/*
 * Reports a tab by position together with a flag that says whether it was clicked.
 */
package com.syravo.xg.interfaces;

public interface FaultCodeListener {
    void tabClickListener(int position, boolean isClick);
}
