package com.syravo.xg.models;

public class QiNiuImage {
    private String imageId;

    public String getImageId() {
        return imageId;
    }
}
