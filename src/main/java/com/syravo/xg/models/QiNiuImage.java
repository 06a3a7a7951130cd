package com.syravo.xg.models;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A Glide model for a Qiniu image url. Its image id is the url without the query part, which
 * carries Qiniu's processing parameters, so one picture keeps one cache key whatever size is asked.
 */
public class QiNiuImage extends GlideUrl {
    private final String imageUrl;

    public QiNiuImage(String imageUrl) {
        super(imageUrl == null || imageUrl.isEmpty() ? " " : imageUrl);
        this.imageUrl = imageUrl;
    }

    public String getImageId() {
        if (imageUrl == null) {
            return "";
        }
        int query = imageUrl.indexOf('?');
        return query >= 0 ? imageUrl.substring(0, query) : imageUrl;
    }

    @Override
    public String getCacheKey() {
        return getImageId();
    }
}
