/*
 * Wraps a list of WeiTaoBaoProduct entries. The list is null when never set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class WeiTaoBaoProductListResponse implements Serializable {
    List<WeiTaoBaoProduct> dataList;

    public List<WeiTaoBaoProduct> getDataList() {
        return dataList;
    }
}
