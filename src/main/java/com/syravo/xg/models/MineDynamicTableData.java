/*
 * Mutable holder for one list of Strings, stored and returned by reference.
 */
package com.syravo.xg.models;

import java.util.List;

public class MineDynamicTableData {
    private List<String> table;

    public void setTable(List<String> table) {
        this.table = table;
    }

    public List<String> getTable() {
        return table;
    }
}
