package com.syravo.xg.models;

public class SearchHistoryIOModel {
    private String searchName;
    private long storeTime;

    public String getSearchName() {
        return searchName;
    }

    public void setStoreTime(long storeTime) {
        this.storeTime = storeTime;
    }
}
