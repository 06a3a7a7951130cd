/*
 * Wraps a title and a list of GetGoodEveryDayProductListDataBean rows; getDataList returns that
 * list, null when never set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetGoodEveryDayProductListResponse implements Serializable {
    String title;
    List<GetGoodEveryDayProductListDataBean> dataList;

    public String getTitle() {
        return title;
    }

    public List<GetGoodEveryDayProductListDataBean> getDataList() {
        return dataList;
    }
}
