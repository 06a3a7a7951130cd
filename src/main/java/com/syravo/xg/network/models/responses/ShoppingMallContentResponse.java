/*
 * Pairs one ShoppingMallAdlistModel object with a list of ShoppingMallCategoryItemList entries.
 * The ad field is a single object, not a list, and both fields are null until assigned.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.ShoppingMallAdlistModel;
import com.syravo.xg.models.ShoppingMallCategoryItemList;
import java.io.Serializable;
import java.util.List;

public class ShoppingMallContentResponse implements Serializable {
    ShoppingMallAdlistModel shoppingMallAdlist;
    List<ShoppingMallCategoryItemList> categoryList;

    public ShoppingMallAdlistModel getShoppingMallAdlist() {
        return shoppingMallAdlist;
    }

    public List<ShoppingMallCategoryItemList> getCategoryList() {
        return categoryList;
    }
}
