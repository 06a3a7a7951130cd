/*
 * A page of comment models together with a separate list of comment id strings; nothing here keeps
 * the two lists the same length.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.CommentInfoListModel;
import java.io.Serializable;
import java.util.List;

public class CommentListResponse implements Serializable {
    List<CommentInfoListModel> dataList;
    List<String> commentIdList;

    public List<CommentInfoListModel> getDataList() {
        return dataList;
    }

    public List<String> getCommentIdList() {
        return commentIdList;
    }
}
