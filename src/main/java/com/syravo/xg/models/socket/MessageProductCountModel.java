package com.syravo.xg.models.socket;

import com.syravo.xg.models.CardProduct;
import java.util.List;

public class MessageProductCountModel {
    private String productCount;
    private List<CardProduct> productList;

    public String getProductCount() {
        return productCount;
    }

    public List<CardProduct> getProductList() {
        return productList;
    }
}
