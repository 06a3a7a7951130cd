/*
 * Holds a list of per-comment result beans, returned by reference from the single getter.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.AddCommentResponseBean;
import java.io.Serializable;
import java.util.List;

public class AddCommentResponses implements Serializable {
    List<AddCommentResponseBean> dataList;

    public List<AddCommentResponseBean> getDataList() {
        return dataList;
    }
}
