package com.syravo.xg.models;

public class GetCircleItem {
    private String circleId;
    private String productId;
    private String circlePicList;

    public String getCircleId() {
        return circleId;
    }

    public String getProductId() {
        return productId;
    }

    public String getCirclePicList() {
        return circlePicList;
    }
}
