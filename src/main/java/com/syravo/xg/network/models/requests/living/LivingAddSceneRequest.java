/*
 * Holds the data for a new live scene, filled once through the constructor. It takes a name, the
 * start time in two forms, a tag id and name, a cover, an introduction, a notice flag and picture,
 * a shop name and product ids. sceneBeginTime, tagId and liveShopName are package-private with no
 * accessors, while the rest are public and can be changed later.
 */
package com.syravo.xg.network.models.requests.living;

import java.io.Serializable;

public class LivingAddSceneRequest implements Serializable {
    public String name;
    String sceneBeginTime;
    public String sceneBeginDateTime;
    String tagId;
    public String tagName;
    public String sceneCover;
    public String introduction;
    public String isAdvanceNotice;
    public String advanceNoticePic;
    String liveShopName;
    /**
     * The array passed to the constructor is stored as is, not copied.
     */
    public String[] productIds;

    public LivingAddSceneRequest(String name, String sceneBeginTime, String sceneBeginDateTime, String tagId, String tagName, String sceneCover, String introduction, String isAdvanceNotice, String advanceNoticePic, String liveShopName, String[] productIds) {
        this.name = name;
        this.sceneBeginTime = sceneBeginTime;
        this.sceneBeginDateTime = sceneBeginDateTime;
        this.tagId = tagId;
        this.tagName = tagName;
        this.sceneCover = sceneCover;
        this.introduction = introduction;
        this.isAdvanceNotice = isAdvanceNotice;
        this.advanceNoticePic = advanceNoticePic;
        this.liveShopName = liveShopName;
        this.productIds = productIds;
    }
}
