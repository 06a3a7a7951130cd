package com.syravo.xg.models;

import java.util.List;

public class MechatListModel {
    private String name;
    private List<NameAndValueMode> dataList;

    public String getName() {
        return name;
    }

    public List<NameAndValueMode> getDataList() {
        return dataList;
    }
}
