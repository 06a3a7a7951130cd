package com.syravo.xg.models;

public class CopyAdinfoModel {
    private String pic;

    public void setPic(String pic) {
        this.pic = pic;
    }
}
