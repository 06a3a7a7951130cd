/*
 * Read-only view of a comment to append to: sku picture, product name, content, creation date as a
 * string, property description, sub-order id and a list of picture strings.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class AppendCommentResponse implements Serializable {
    String skuPic;
    String productName;
    String content;
    String createDate;
    String productPropDesc;
    String subOrderId;
    /**
     * The getter returns this same list, so a caller that changes it changes this object too.
     */
    List<String> commentPics;

    public String getSkuPic() {
        return skuPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getProductPropDesc() {
        return productPropDesc;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public List<String> getCommentPics() {
        return commentPics;
    }
}
