/*
 * A model with getters only: an int linkType, unlike the String linkType of the banner models,
 * plus linkvalue and pic strings.
 */
package com.syravo.xg.models;

public class AdTwoMapModel {
    private int linkType;
    private String linkvalue;
    private String pic;

    public int getLinkType() {
        return linkType;
    }

    public String getLinkvalue() {
        return linkvalue;
    }

    public String getPic() {
        return pic;
    }
}
