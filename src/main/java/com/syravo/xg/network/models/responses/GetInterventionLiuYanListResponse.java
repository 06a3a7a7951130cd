/*
 * Wraps a list of GetInterventionLiuYanListResponseMSG messages; getDataList returns that list as
 * held.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetInterventionLiuYanListResponse implements Serializable {
    List<GetInterventionLiuYanListResponseMSG> dataList;

    public List<GetInterventionLiuYanListResponseMSG> getDataList() {
        return dataList;
    }
}
