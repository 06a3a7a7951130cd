/*
 * A serializable comment record for one order detail: a list of photo strings, the product score
 * and content, an orderDtlId and a skuPic, each readable and settable.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

/**
 * For Java serialization to succeed, the list held in photos must be a serializable
 * implementation, such as ArrayList.
 */
public class AddCommentResponseBean implements Serializable {
    /**
     * Stays null until setPhotos is called; there is no empty-list default.
     */
    private List<String> photos;
    private String productScore;
    private String productContent;
    private String orderDtlId;
    private String skuPic;

    public List<String> getPhotos() {
        return photos;
    }

    public String getProductScore() {
        return productScore;
    }

    public String getProductContent() {
        return productContent;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getPhotos.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setOrderDtlId(String orderDtlId) {
        this.orderDtlId = orderDtlId;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

    public String getOrderDtlId() {
        return orderDtlId;
    }

    public String getSkuPic() {
        return skuPic;
    }
}
