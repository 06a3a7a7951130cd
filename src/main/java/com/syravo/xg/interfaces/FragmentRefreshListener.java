/*
 * Refresh signal with one public flag, set through the constructor or by direct field access.
 */
package com.syravo.xg.interfaces;

/**
 * 需要刷新
 */
public class FragmentRefreshListener {
    public FragmentRefreshListener(boolean isfinish) {
        this.isfinish = isfinish;
    }

    public boolean isfinish = false;
}
