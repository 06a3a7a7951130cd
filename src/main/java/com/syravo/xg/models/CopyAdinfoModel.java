package com.syravo.xg.models;

import com.youth.banner.BaseObjectBanner;

public class CopyAdinfoModel extends BaseObjectBanner {
    private String pic;

    public void setPic(String pic) {
        this.pic = pic;
    }
}
