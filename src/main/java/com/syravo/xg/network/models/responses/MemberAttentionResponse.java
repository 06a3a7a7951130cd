/*
 * Wraps one list of MemberAttentionModel entries; the getter returns that list itself, not a copy.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MemberAttentionModel;
import java.io.Serializable;
import java.util.List;

public class MemberAttentionResponse implements Serializable {
    List<MemberAttentionModel> dataList;

    public List<MemberAttentionModel> getDataList() {
        return dataList;
    }
}
