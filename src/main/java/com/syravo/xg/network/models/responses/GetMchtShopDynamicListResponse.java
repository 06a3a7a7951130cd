/*
 * Wraps a list of GetMchtShopDynamicListItemResponse entries; getDataList returns that list as
 * held.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetMchtShopDynamicListResponse implements Serializable {
    List<GetMchtShopDynamicListItemResponse> dataList;

    public List<GetMchtShopDynamicListItemResponse> getDataList() {
        return dataList;
    }
}
