/*
 * Wraps the history order rows in one list; the getter returns that list itself, or null when
 * unset.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetSubMemberHistoryOrderListResponse implements Serializable {
    List<GetSubMemberHistoryOrderListItemResponse> dataList;

    public List<GetSubMemberHistoryOrderListItemResponse> getDataList() {
        return dataList;
    }
}
