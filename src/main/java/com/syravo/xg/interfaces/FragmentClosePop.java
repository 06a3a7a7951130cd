/*
 * Carries one public flag asking a fragment to close its popup.
 */
package com.syravo.xg.interfaces;

public class FragmentClosePop {
    public FragmentClosePop(boolean closePop) {
        this.closePop = closePop;
    }

    public boolean closePop = false;
}
