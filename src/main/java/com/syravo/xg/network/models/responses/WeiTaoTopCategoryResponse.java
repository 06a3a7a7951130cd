/*
 * Top category reply pairing one picture string with a list of WeiTaoCatalog entries, both read
 * through getters.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class WeiTaoTopCategoryResponse implements Serializable {
    String pic;
    List<WeiTaoCatalog> dataList;

    public String getPic() {
        return pic;
    }

    public List<WeiTaoCatalog> getDataList() {
        return dataList;
    }
}
