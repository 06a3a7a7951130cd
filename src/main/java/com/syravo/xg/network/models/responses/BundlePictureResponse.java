/*
 * Mutable picture entry with picture strings, an id, link details, a type, an area URL, and an
 * activity area type and name, each with a getter and a setter. Values can be changed freely after
 * creation, so one instance used in several places shares every change.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class BundlePictureResponse implements Serializable {
    String cacheStoryPicure;
    String pic;
    String id;
    /**
     * linkType is the only int field, so it reads 0 when never set, while the string fields read
     * null.
     */
    int linkType;
    /**
     * linkValue, linkId and linkUrl are separate strings, and nothing here checks that they agree
     * with linkType.
     */
    String linkValue;
    String linkId;
    String linkUrl;
    String type;
    String areaUrl;
    String activityAreaType;
    String activityAreaName;

    public String getCacheStoryPicure() {
        return cacheStoryPicure;
    }

    public void setCacheStoryPicure(String cacheStoryPicure) {
        this.cacheStoryPicure = cacheStoryPicure;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLinkType() {
        return linkType;
    }

    /**
     * Accepts any int, since no range is enforced.
     */
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAreaUrl() {
        return areaUrl;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public String getActivityAreaType() {
        return activityAreaType;
    }

    public void setActivityAreaType(String activityAreaType) {
        this.activityAreaType = activityAreaType;
    }

    public String getActivityAreaName() {
        return activityAreaName;
    }

    public void setActivityAreaName(String activityAreaName) {
        this.activityAreaName = activityAreaName;
    }
}
