package com.syravo.xg.models;

public class GetCircleItem {
    private String circleId;
    private String productId;
    private String circlePicList;
    private String shareCount;

    public String getCircleId() {
        return circleId;
    }

    public String getProductId() {
        return productId;
    }

    public String getCirclePicList() {
        return circlePicList;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }
}
