/*
 * Wraps one list of GetMemberDynamicItemResponse objects behind a plain getter and setter; the
 * list is null until it is set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetMemberDynamicListResponse implements Serializable {

    /**
     * Serializing this object also serializes each item, so every element must stay serializable.
     */
    List<GetMemberDynamicItemResponse> dataList;

    public List<GetMemberDynamicItemResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<GetMemberDynamicItemResponse> dataList) {
        this.dataList = dataList;
    }
}
