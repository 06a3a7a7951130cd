package com.syravo.xg.models;

public class VideoCommentModel {
    private String id;
    private boolean liked;
    private int commentCount;
    private String commentCountDisplayName;
    private String likeCount;
    private String likeCountDisplayName;

    public String getId() {
        return id;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentCountDisplayName() {
        return commentCountDisplayName;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeCountDisplayName(String likeCountDisplayName) {
        this.likeCountDisplayName = likeCountDisplayName;
    }
}
