/*
 * Wraps a list of GetCircleItem entries, read through getDataList. The list is null when never
 * set.
 */
package com.syravo.xg.network.models.responses.living;

import com.syravo.xg.models.GetCircleItem;
import java.io.Serializable;
import java.util.List;

public class GetCircleListResponse implements Serializable {
    List<GetCircleItem> dataList;

    public List<GetCircleItem> getDataList() {
        return dataList;
    }
}
