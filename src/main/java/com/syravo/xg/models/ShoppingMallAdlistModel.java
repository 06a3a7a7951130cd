package com.syravo.xg.models;

import java.util.List;

public class ShoppingMallAdlistModel {
    private List adList;

    public List getAdList() {
        return adList;
    }
}
