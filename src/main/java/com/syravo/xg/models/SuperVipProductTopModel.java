package com.syravo.xg.models;

import java.util.List;

public class SuperVipProductTopModel {
    private List tabList;

    public List getTabList() {
        return tabList;
    }
}
