package com.syravo.xg.models;

public class ComplainModel {
    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
