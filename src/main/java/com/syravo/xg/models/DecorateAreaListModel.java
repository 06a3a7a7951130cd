package com.syravo.xg.models;

import java.util.List;

public class DecorateAreaListModel {
    private List<DecorateModuleListModel> decorateModuleList;

    public List<DecorateModuleListModel> getDecorateModuleList() {
        return decorateModuleList;
    }
}
