package com.syravo.xg.models;

public class AdTwoMapModel {
    private String linkType;
    private String linkvalue;
    private String pic;

    public String getLinkType() {
        return linkType;
    }

    public String getLinkvalue() {
        return linkvalue;
    }

    public String getPic() {
        return pic;
    }
}
