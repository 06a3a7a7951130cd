/*
 * Share data for one video: page URL, cover, title, shop name and logo, comment and like display
 * strings, and a description. It also carries four further strings: originalId, wxPath,
 * xcxShareType and smallProceduresCode. All fields are read through getters only.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class VideoShareInfoResponse implements Serializable {
    String webpageUrl;
    String videoCover;
    String smallProceduresCode;
    String videoTitle;
    String shopName;
    String shopLogo;
    String commentCountDisplayName;
    String likeCountDisplayName;
    /**
     * This is a boxed Integer rather than an int, so it is null when never set, and unboxing it to
     * int then throws NullPointerException.
     */
    Integer videoId;
    String description;
    String originalId;
    String wxPath;
    String xcxShareType;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getSmallProceduresCode() {
        return smallProceduresCode;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getCommentCountDisplayName() {
        return commentCountDisplayName;
    }

    public String getLikeCountDisplayName() {
        return likeCountDisplayName;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public String getDescription() {
        return description;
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
}
