/*
 * Read-only reply holding a search name and a list of ShoppingMallModel entries. Neither field has
 * a setter, so code outside this package can only read them.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.ShoppingMallModel;

import java.io.Serializable;
import java.util.List;

public class ShoppingMallResponse implements Serializable {
    String searchName;
    List<ShoppingMallModel> dataList;

    public String getSearchName() {
        return searchName;
    }

    public List<ShoppingMallModel> getDataList() {
        return dataList;
    }
}
