/*
 * Pairs a fragmentName with a finishFragment flag; both are public and set by the constructor.
 */
package com.syravo.xg.interfaces;

public class ShopmallFramentFinishListener {
    public String fragmentName;
    public boolean finishFragment;

    public ShopmallFramentFinishListener(String fragmentName, boolean finishFragment) {
        this.fragmentName = fragmentName;
        this.finishFragment = finishFragment;
    }
}
