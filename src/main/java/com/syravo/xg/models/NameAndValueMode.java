package com.syravo.xg.models;

public class NameAndValueMode {
    private String value;
    private String name;
    private boolean select;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
