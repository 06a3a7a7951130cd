/*
 * Comment list plus a button flag and two score strings. The flag is a real boolean, false when
 * unset, while both scores are text that needs parsing.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MyCommentListBean;
import java.io.Serializable;
import java.util.List;

public class MyCommentResponse implements Serializable {
    List<MyCommentListBean> dataList;
    boolean modifyCommentButton;
    String mchtScore;
    String wuliuScore;

    public List<MyCommentListBean> getDataList() {
        return dataList;
    }

    public boolean isModifyCommentButton() {
        return modifyCommentButton;
    }

    public String getMchtScore() {
        return mchtScore;
    }

    public String getWuliuScore() {
        return wuliuScore;
    }
}
