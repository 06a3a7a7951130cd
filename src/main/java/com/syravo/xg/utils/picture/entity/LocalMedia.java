package com.syravo.xg.utils.picture.entity;

/**
 * One picked picture or video: a file path or content uri, and its MIME type.
 */
public class LocalMedia {

    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
