/*
 * Holds a filter's display names and values as two public lists, matched up by index.
 */
package com.syravo.xg.models;

import java.util.List;

public class ShaixuanModel {
    public List<String> listValue;
    public List<String> listName;

    /**
     * The constructor takes names first, then values. Nothing here checks that the two lists are
     * the same size.
     */
    public ShaixuanModel(List<String> listName, List<String> listValue) {
        this.listName = listName;
        this.listValue = listValue;
    }
}
