/*
 * One video list entry: id, cover picture, shop logo, title, shop name and like display text, all
 * strings read through getters.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class VideoPlayListResponse implements Serializable {
    String id;
    String videoCover;
    String shopLogo;
    String title;
    String shopName;
    /**
     * Only a display string for likes is kept; this type has no numeric count.
     */
    String likeCountDisplayName;

    public String getId() {
        return id;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getTitle() {
        return title;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLikeCountDisplayName() {
        return likeCountDisplayName;
    }
}
