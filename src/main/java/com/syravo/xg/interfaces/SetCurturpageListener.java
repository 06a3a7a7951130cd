/*
 * Holds one public int, curturnpage, which the constructor sets.
 */
package com.syravo.xg.interfaces;

public class SetCurturpageListener {
    public int curturnpage;

    public SetCurturpageListener(int curturnpage) {
        this.curturnpage = curturnpage;
    }
}
