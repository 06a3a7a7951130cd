/*
 * List item with a select flag, a second boolean flag, a liveSceneProductId and a seqNo string.
 * Both select and seqNo can be read and written.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class GetProductManagerListItemResponse implements Serializable {
    boolean select;
    boolean setDataisSetData;
    String liveSceneProductId;
    /**
     * seqNo is text, so ordering by it compares strings unless it is parsed first; for example,
     * "10" sorts before "9".
     */
    String seqNo;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSetDataisSetData(boolean setDataisSetData) {
        this.setDataisSetData = setDataisSetData;
    }

    public String getLiveSceneProductId() {
        return liveSceneProductId;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getSeqNo() {
        return seqNo;
    }
}
