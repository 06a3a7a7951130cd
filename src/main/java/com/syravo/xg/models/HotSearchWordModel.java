package com.syravo.xg.models;

public class HotSearchWordModel {
    private String searchName;
    private String tag;

    public String getSearchName() {
        return searchName;
    }

    public String getTag() {
        return tag;
    }
}
