/*
 * Wraps one list of MechatListModel entries, returned as stored, with no setter.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MechatListModel;

import java.io.Serializable;
import java.util.List;

public class MechatSearchResponse implements Serializable {
    List<MechatListModel> dataList;

    public List<MechatListModel> getDataList() {
        return dataList;
    }
}
