/*
 * Serializable pair of a value and a name, with a select flag that can be toggled.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class NameAndValueMode implements Serializable {
    private String value;
    private String name;
    /**
     * select starts false with both constructors and changes only through setSelect.
     */
    private boolean select;

    public NameAndValueMode(String value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * The no-argument constructor leaves value and name null; only the two-argument constructor
     * sets them.
     */
    public NameAndValueMode() {
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
