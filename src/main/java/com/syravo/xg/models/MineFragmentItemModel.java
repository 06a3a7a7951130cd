package com.syravo.xg.models;

public class MineFragmentItemModel {
    private String nameStringId;

    public String getNameStringId() {
        return nameStringId;
    }
}
