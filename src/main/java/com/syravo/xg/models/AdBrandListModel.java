/*
 * A banner entry that extends BaseObjectBanner and holds link, id, picture and activity area
 * values. Every field is a String, including linkType, which AdTwoMapModel keeps as an int.
 */
package com.syravo.xg.models;

import com.youth.banner.BaseObjectBanner;

public class AdBrandListModel extends BaseObjectBanner {
    /**
     * Because linkType is stored as text, a check against a numeric link code needs parsing or
     * string equality.
     */
    private String linkType;
    private String linkValue;
    private String id;
    private String pic;
    /**
     * linkUrl and linkId are set on their own, apart from linkValue, and nothing here keeps them
     * in step.
     */
    private String linkUrl;
    private String linkId;
    private String activityAreaName;
    private String activityAreaType;
    private String areaUrl;

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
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

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setActivityAreaName(String activityAreaName) {
        this.activityAreaName = activityAreaName;
    }

    public void setActivityAreaType(String activityAreaType) {
        this.activityAreaType = activityAreaType;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }
}
