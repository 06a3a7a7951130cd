/*
 * Pairs a single picture string with a list of HotSearchWordModel entries; both are read-only
 * here.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.HotSearchWordModel;
import java.io.Serializable;
import java.util.List;

public class HotSearchWordResponse implements Serializable {
    String pic;
    List<HotSearchWordModel> dataList;

    public String getPic() {
        return pic;
    }

    public List<HotSearchWordModel> getDataList() {
        return dataList;
    }
}
