/*
 * Pairs a list of RemindSaleModel entries with a currentTime String. Both are read-only, and the
 * list is null until assigned.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.RemindSaleModel;
import java.io.Serializable;
import java.util.List;

public class RemindSaleListR implements Serializable {
    List<RemindSaleModel> arrayData;
    String currentTime;

    public List<RemindSaleModel> getArrayData() {
        return arrayData;
    }

    public String getCurrentTime() {
        return currentTime;
    }
}
