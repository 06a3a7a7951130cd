/*
 * Wraps a list of CommissionListModel entries, read through getDataList. The list is null when
 * never set.
 */
package com.syravo.xg.network.models.responses.living;

import com.syravo.xg.models.CommissionListModel;

import java.util.List;

import java.io.Serializable;

public class CommissionListResponse implements Serializable {
    List<CommissionListModel> dataList;

    public List<CommissionListModel> getDataList() {
        return dataList;
    }
}
