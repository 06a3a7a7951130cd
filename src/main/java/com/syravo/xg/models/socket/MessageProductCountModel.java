/*
 * An int productCount alongside a CardProduct list. The count is a separate field, and nothing
 * here ties it to the list size.
 */
package com.syravo.xg.models.socket;

import com.syravo.xg.models.CardProduct;
import java.util.List;

public class MessageProductCountModel {
    private int productCount;
    private List<CardProduct> productList;

    public int getProductCount() {
        return productCount;
    }

    public List<CardProduct> getProductList() {
        return productList;
    }
}
