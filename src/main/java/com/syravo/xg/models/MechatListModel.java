package com.syravo.xg.models;

import java.util.List;

public class MechatListModel {
    private String name;
    private List dataList;

    public String getName() {
        return name;
    }

    public List getDataList() {
        return dataList;
    }
}
