/*
 * A read-only holder of a CardProduct list; the getter returns the held list reference.
 */
package com.syravo.xg.models.socket;

import com.syravo.xg.models.CardProduct;
import java.util.List;

public class MessageProductCardModel {
    private List<CardProduct> productList;

    public List<CardProduct> getProductList() {
        return productList;
    }
}
