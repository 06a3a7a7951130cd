/*
 * Read-only option pairing content text with a selection flag that defaults to false.
 */
package com.syravo.xg.models;

public class CancleUserModel {
    private boolean selection;
    private String content;

    public boolean isSelection() {
        return selection;
    }

    public String getContent() {
        return content;
    }
}
