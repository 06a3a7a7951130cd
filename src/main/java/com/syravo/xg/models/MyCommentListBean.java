/*
 * Serializable, read-only comment record: order detail id, sku picture, comment pictures, score,
 * text, property description, appended entries and a reply.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class MyCommentListBean implements Serializable {
    private String orderDtlId;
    private String skuPic;
    private List<String> commentPics;
    /**
     * productScore is a String, so callers parse it before any numeric use.
     */
    private String productScore;
    private String content;
    private String productPropDesc;
    /**
     * A non-empty list is serialized along with this object, so its AppendDataListBean elements
     * must be Serializable.
     */
    private List<AppendDataListBean> appendDataList;
    private String mchtReply;

    public String getOrderDtlId() {
        return orderDtlId;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public List<String> getCommentPics() {
        return commentPics;
    }

    public String getProductScore() {
        return productScore;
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

    public String getMchtReply() {
        return mchtReply;
    }
}
