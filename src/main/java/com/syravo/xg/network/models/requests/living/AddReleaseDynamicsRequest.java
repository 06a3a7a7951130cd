package com.syravo.xg.network.models.requests.living;

/**
 * Holds one new post by a member: pics, content text, a video path with its picture, and a product
 * id, each a string set separately and left null when not used.
 */
public class AddReleaseDynamicsRequest {
    String memberId;
    String pics;
    String content;
    String videoPath;
    String videoPic;
    String productId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
