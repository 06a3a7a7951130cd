/*
 * List reply with a nick name, an attention status string and a list of
 * GetReleaseDynamicListItemResponse entries.
 */
package com.syravo.xg.network.models.responses.living;

import java.util.List;

import java.io.Serializable;

public class GetReleaseDynamicListResponse implements Serializable {
    String nickName;
    /**
     * The status is text, so test it by comparing strings.
     */
    String attentionStatus;
    List<GetReleaseDynamicListItemResponse> dataList;

    public String getNickName() {
        return nickName;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public List<GetReleaseDynamicListItemResponse> getDataList() {
        return dataList;
    }
}
