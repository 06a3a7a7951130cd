/*
 * Serializable read-only message record with a title, content and creation date, plus link fields
 * (linkType, linkId) and activity-area fields (type, id, URL). No field has a setter or
 * constructor, so values stay at Java defaults (0 or null) unless filled by reflection or
 * deserialization.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class AppMessageModel implements Serializable {
    private int linkType;
    private int linkId;
    private String activityAreaType;
    private String activityAreaId;
    private String areaUrl;
    private String createDate;
    private String title;
    private String content;

    public int getLinkType() {
        return linkType;
    }

    public int getLinkId() {
        return linkId;
    }

    public String getActivityAreaType() {
        return activityAreaType;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getAreaUrl() {
        return areaUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
