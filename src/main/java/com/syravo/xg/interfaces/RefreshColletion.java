/*
 * Holds one boolean that only the constructor sets; it is read through isRefreshColletion.
 */
package com.syravo.xg.interfaces;

public class RefreshColletion {
    private boolean refreshColletion;

    public RefreshColletion(boolean refreshColletion) {
        this.refreshColletion = refreshColletion;
    }

    public boolean isRefreshColletion() {
        return refreshColletion;
    }
}
