/*
 * A banner entry that extends BaseObjectBanner with linkType, linkValue, id and pic, all Strings;
 * it has the same link fields as AdBrandListModel but none of that class's url, link id or
 * activity area fields.
 */
package com.syravo.xg.models;

import com.youth.banner.BaseObjectBanner;

public class AdBrandModel extends BaseObjectBanner {
    /**
     * Kept as text, like AdBrandListModel's linkType, so comparing it against a number needs
     * parsing.
     */
    private String linkType;
    private String linkValue;
    private String id;
    private String pic;

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
