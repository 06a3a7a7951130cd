/*
 * Holds the parameters for a share: a title, url, content, comment, picture url, pop-up title, and
 * an extra handle type with its parameter.
 */
package com.syravo.xg.models;

public class ShareParameModel {
    private String title;
    private String url;
    private String content;
    private String comment;
    private String pictureUrl;
    /**
     * The handle type can be set, but its parameter and the pop-up title have only getters. Those
     * two keep whatever value the instance was created with, or null.
     */
    private String extraHandleType;
    private String extraParame;
    private String popTitle;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getComment() {
        return comment;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * These setters change the fields used for the shared text and link, so one instance can be
     * filled in step by step before sharing.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setExtraHandleType(String extraHandleType) {
        this.extraHandleType = extraHandleType;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtraParame() {
        return extraParame;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public String getExtraHandleType() {
        return extraHandleType;
    }
}
