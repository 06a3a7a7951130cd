/*
 * Serializable read-only comment entry with the member's nick and picture, the content, product
 * property text, an isSvip flag and a list of appended comments.
 */
package com.syravo.xg.models;

import java.io.Serializable;
import java.util.List;

public class CommentInfoListModel implements Serializable {
    private boolean isSvip;
    private String memberNick;
    private String memberPic;
    private String content;
    private String productPropDesc;
    private List<AppendDataListBean> appendDataList;

    /**
     * Returns the isSvip flag; the getter is named getIsSvip because the field itself is called
     * isSvip.
     */
    public boolean getIsSvip() {
        return isSvip;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public String getContent() {
        return content;
    }

    public String getProductPropDesc() {
        return productPropDesc;
    }

    public List<AppendDataListBean> getAppendDataList() {
        return appendDataList;
    }
}
