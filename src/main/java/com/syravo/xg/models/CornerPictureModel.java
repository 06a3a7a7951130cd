/*
 * Banner item wrapping an AdBrandListModel, which can be set here but has no getter.
 */
package com.syravo.xg.models;

import com.youth.banner.BaseObjectBanner;

public class CornerPictureModel extends BaseObjectBanner {
    private AdBrandListModel cornerPictureModel;

    public void setCornerPictureModel(AdBrandListModel cornerPictureModel) {
        this.cornerPictureModel = cornerPictureModel;
    }
}
