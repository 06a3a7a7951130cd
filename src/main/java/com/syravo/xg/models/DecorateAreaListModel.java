/*
 * Serializable, read-only wrapper holding the list of DecorateModuleListModel modules for one
 * area.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class DecorateAreaListModel implements Serializable {
    private List<DecorateModuleListModel> decorateModuleList;

    public List<DecorateModuleListModel> getDecorateModuleList() {
        return decorateModuleList;
    }
}
