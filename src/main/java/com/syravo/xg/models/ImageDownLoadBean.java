/*
 * Mutable record for one image download: source url, local path, type, a success flag, a compress
 * flag and a scaled path.
 */
package com.syravo.xg.models;

public class ImageDownLoadBean {
    private String url;
    private String path;
    /**
     * Reads false until setDownLoadSuccess(true) is called, so a download that was never marked
     * done reads as not successful.
     */
    private boolean downLoadSuccess;
    private String type;
    private boolean needCompress;
    private String pathScale;

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    /**
     * path is set separately from url, so it may still be null while url is already set.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setDownLoadSuccess(boolean downLoadSuccess) {
        this.downLoadSuccess = downLoadSuccess;
    }

    public boolean isDownLoadSuccess() {
        return downLoadSuccess;
    }

    public String getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public void setPathScale(String pathScale) {
        this.pathScale = pathScale;
    }
}
