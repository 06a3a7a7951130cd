/*
 * A serializable holder of one video URL string, readable and settable, null until set or filled.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class VideoModel implements Serializable {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
