/*
 * Read-only pair of an aliaSize string and a select flag; neither field has a setter.
 */
package com.syravo.xg.models;

public class AliaSizeModel {
    private boolean select;
    private String aliaSize;

    public boolean isSelect() {
        return select;
    }

    public String getAliaSize() {
        return aliaSize;
    }
}
