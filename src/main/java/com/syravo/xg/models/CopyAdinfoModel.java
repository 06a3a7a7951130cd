package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.youth.banner.BaseObjectBanner;

public class CopyAdinfoModel extends BaseObjectBanner {
    private String pic;
    private String id;
    private int linkType;
    private String linkValue;

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Takes over the picture and link of an ad so it can be shown in a banner.
     */
    public void copy(BundlePictureResponse response) {
        pic = response.getPic();
        id = response.getId();
        linkType = response.getLinkType();
        linkValue = response.getLinkValue();
    }
}
