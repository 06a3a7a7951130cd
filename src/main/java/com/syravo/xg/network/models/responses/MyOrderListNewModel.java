/*
 * Order list page: MyorderResponse entries, a picture string and an int count of sub-deposit
 * orders, which reads 0 when unset.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class MyOrderListNewModel implements Serializable {
    List<MyorderResponse> dataList;
    String spoofingPic;
    int subDepositOrderCount;

    public List<MyorderResponse> getDataList() {
        return dataList;
    }

    public String getSpoofingPic() {
        return spoofingPic;
    }

    public int getSubDepositOrderCount() {
        return subDepositOrderCount;
    }
}
