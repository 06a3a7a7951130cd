/*
 * A read-only id plus a select flag that starts false and can be toggled through setSelect.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class ImpeachResponse implements Serializable {
    boolean select;
    String id;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }
}
