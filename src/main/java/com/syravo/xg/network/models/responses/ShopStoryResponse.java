/*
 * Wraps a list of MechatStoryMode entries, returned as stored and null until something assigns it.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MechatStoryMode;

import java.io.Serializable;
import java.util.List;

public class ShopStoryResponse implements Serializable {
    List<MechatStoryMode> dataList;

    public List<MechatStoryMode> getDataList() {
        return dataList;
    }
}
