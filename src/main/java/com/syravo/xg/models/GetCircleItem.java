/*
 * Serializable holder for one circle entry: circle and product ids, a list of picture strings, a
 * share count and a description.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class GetCircleItem implements Serializable {
    private String circleId;
    private String productId;
    /**
     * getCirclePicList returns this same list, so a caller that edits it edits the item too; it
     * may be null.
     */
    private List<String> circlePicList;
    private String shareCount;
    private String desc;

    public String getCircleId() {
        return circleId;
    }

    public String getProductId() {
        return productId;
    }

    public List<String> getCirclePicList() {
        return circlePicList;
    }

    /**
     * shareCount is the only field with a setter, so it is the one value that can be updated in
     * place.
     */
    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getDesc() {
        return desc;
    }
}
