/*
 * Wraps a list of GetGoodEveryDayShopListDataBean rows, whose fields all come from the product row
 * type.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetGoodEveryDayShopListResponse implements Serializable {
    List<GetGoodEveryDayShopListDataBean> dataList;

    public List<GetGoodEveryDayShopListDataBean> getDataList() {
        return dataList;
    }
}
