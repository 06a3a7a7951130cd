package com.syravo.xg.models;

import java.util.List;

public class ShoppingMallAdlistModel {
    private List<ShoppingMallAdlist> adList;

    public List<ShoppingMallAdlist> getAdList() {
        return adList;
    }
}
