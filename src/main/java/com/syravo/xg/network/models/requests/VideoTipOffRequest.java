package com.syravo.xg.network.models.requests;

/**
 * Holds one video report: the reporting member, the video id, images, a type and a description,
 * each a string set through its own setter and null until then.
 */
public class VideoTipOffRequest {
    String memberId;
    String videoId;
    String imgs;
    String type;
    String description;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Stores whatever single string the caller passes; no splitting or checking is done here.
     */
    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
