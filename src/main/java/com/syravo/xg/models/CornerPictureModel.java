package com.syravo.xg.models;

public class CornerPictureModel {
    private AdBrandListModel cornerPictureModel;

    public void setCornerPictureModel(AdBrandListModel cornerPictureModel) {
        this.cornerPictureModel = cornerPictureModel;
    }
}
