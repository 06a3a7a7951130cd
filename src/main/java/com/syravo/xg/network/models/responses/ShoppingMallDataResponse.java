/*
 * Read-only holder for one shopping-mall data reply. It carries a list of ShoppingMallDataMode
 * entries plus three strings, each exposed by a plain getter.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.ShoppingMallDataMode;
import java.io.Serializable;
import java.util.List;

public class ShoppingMallDataResponse implements Serializable {
    /**
     * This list is null when it was never assigned, so check it before iterating.
     */
    List<ShoppingMallDataMode> dataList;
    String forbidden;
    String redictUrl;
    String name;

    public List<ShoppingMallDataMode> getDataList() {
        return dataList;
    }

    public String getForbidden() {
        return forbidden;
    }

    public String getRedictUrl() {
        return redictUrl;
    }

    public String getName() {
        return name;
    }
}
