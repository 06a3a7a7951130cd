/*
 * Wraps a list of ShoppingMallDataMode entries. getDataList returns the stored list itself, or
 * null if none was set.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.ShoppingMallDataMode;
import java.io.Serializable;
import java.util.List;

public class RecommendToYouResponse implements Serializable {
    List<ShoppingMallDataMode> dataList;

    public List<ShoppingMallDataMode> getDataList() {
        return dataList;
    }
}
