/*
 * Serializable, mutable size option with an id, a name and a select flag that callers toggle
 * through setSelect. The select flag is false until it is set, and no setter validates its input.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class BreakCodePreferentialSizeItem implements Serializable {
    private boolean select;
    private String id;
    private String name;

    public boolean isSelect() {
        return select;
    }

    public String getId() {
        return id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
