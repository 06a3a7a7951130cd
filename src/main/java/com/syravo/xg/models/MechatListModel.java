/*
 * Serializable, read-only group holding a type, a name and a list of NameAndValueMode entries,
 * whose elements are Serializable as well.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class MechatListModel implements Serializable {
    private String type;
    private String name;
    private List<NameAndValueMode> dataList;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<NameAndValueMode> getDataList() {
        return dataList;
    }
}
