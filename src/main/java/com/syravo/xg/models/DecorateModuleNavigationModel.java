/*
 * Serializable read-only navigation entry: an int linkType, a linkValue, a linkUrl and a picture,
 * with no setters. Its link fields match those of the news items in DecorateModuleListModel.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class DecorateModuleNavigationModel implements Serializable {
    private int linkType;
    private String linkValue;
    private String linkUrl;
    private String pic;

    public int getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPic() {
        return pic;
    }
}
