/*
 * Read-only value and text pair; both are fixed by the constructor and never changed afterwards.
 */
package com.syravo.xg.models;

public class ComplainModel {
    private String value;
    private String text;

    public ComplainModel(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
