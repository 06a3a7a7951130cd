package com.syravo.xg.models;

public class AdBrandListModel {
    private String linkType;
    private String linkValue;
    private String id;

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getId() {
        return id;
    }
}
