/*
 * Comment list reply holding a commentCount string and a list of GetReleaseDynamicComment entries,
 * both read through getters only.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;
import java.util.List;

public class GetReleaseDynamicsCommentListResponse implements Serializable {
    String commentCount;
    List<GetReleaseDynamicComment> dataList;

    public String getCommentCount() {
        return commentCount;
    }

    public List<GetReleaseDynamicComment> getDataList() {
        return dataList;
    }
}
