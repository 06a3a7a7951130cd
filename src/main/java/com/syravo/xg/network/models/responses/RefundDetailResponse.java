/*
 * Holds a title, a customerServiceSoftType String and a list of RefundDetailLogRes entries. The
 * list is returned as stored, so a caller's changes to it affect this object.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class RefundDetailResponse implements Serializable {
    String customerServiceSoftType;
    List<RefundDetailLogRes> dataList;
    String title;

    public String getCustomerServiceSoftType() {
        return customerServiceSoftType;
    }

    public List<RefundDetailLogRes> getDataList() {
        return dataList;
    }

    public String getTitle() {
        return title;
    }
}
