/*
 * A comment payload with type, memberId and subOrderId, optional mchtScore and wuliuScore, and a
 * raw dataList set separately.
 */
package com.syravo.xg.network.models.requests;

import java.util.ArrayList;

public class AddCommentRequest {
    String type;
    String memberId;
    String subOrderId;
    String mchtScore;
    String wuliuScore;
    ArrayList dataList;

    /**
     * Leaves both scores null; the five-argument form sends them.
     */
    public AddCommentRequest(String type, String memberId, String subOrderId) {
        this.type = type;
        this.memberId = memberId;
        this.subOrderId = subOrderId;
    }

    public AddCommentRequest(String type, String memberId, String subOrderId, String mchtScore, String wuliuScore) {
        this.type = type;
        this.memberId = memberId;
        this.subOrderId = subOrderId;
        this.mchtScore = mchtScore;
        this.wuliuScore = wuliuScore;
    }

    /**
     * A raw ArrayList, so element types go unchecked at compile time.
     */
    public void setDataList(ArrayList dataList) {
        this.dataList = dataList;
    }
}
