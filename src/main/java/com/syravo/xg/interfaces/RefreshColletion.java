package com.syravo.xg.interfaces;

public class RefreshColletion {
    private boolean refreshColletion;

    public boolean isRefreshColletion() {
        return refreshColletion;
    }
}
