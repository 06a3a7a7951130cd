/*
 * Holds a list of IndexPopupAdsItemResponse popup ads together with the current date as a string.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetIndexPopupAdsResponse implements Serializable {
    List<IndexPopupAdsItemResponse> list;
    String currentDate;

    public List<IndexPopupAdsItemResponse> getList() {
        return list;
    }

    public String getCurrentDate() {
        return currentDate;
    }
}
