/*
 * Serializable search word paired with a tag, both read through getters only.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class HotSearchWordModel implements Serializable {
    private String searchName;
    private String tag;

    public String getSearchName() {
        return searchName;
    }

    public String getTag() {
        return tag;
    }
}
