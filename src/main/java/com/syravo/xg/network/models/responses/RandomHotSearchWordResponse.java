/*
 * Holds one search word in searchName. A caller can read it or replace it through the getter and
 * setter.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class RandomHotSearchWordResponse implements Serializable {
    String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
