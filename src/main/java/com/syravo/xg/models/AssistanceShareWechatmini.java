/*
 * Read-only share payload with a title, a webpage URL, originalId, wxPath, xcxShareType and a
 * product price and image. Every field is a String with only a getter, so the price arrives as
 * text and is never parsed here.
 */
package com.syravo.xg.models;

public class AssistanceShareWechatmini {
    private String shareTitle;
    private String webpageUrl;
    private String originalId;
    private String wxPath;
    private String xcxShareType;
    private String proPrice;
    private String proImg;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getWxPath() {
        return wxPath;
    }

    public String getXcxShareType() {
        return xcxShareType;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getProImg() {
        return proImg;
    }
}
