/*
 * A video comment row: id, content, member nickname and picture, a comment count and a like state.
 * Only the like fields are mutable. liked, likeCount and likeCountDisplayName each have a setter
 * and change independently, so updating one leaves the other two as they were.
 */
package com.syravo.xg.models;

public class VideoCommentModel {
    private String id;
    private boolean liked;
    /**
     * A primitive int, so it reads 0 when unset; its display text is held separately.
     */
    private int commentCount;
    private String commentCountDisplayName;
    private String likeCount;
    private String likeCountDisplayName;
    private String content;
    private String memberNick;
    private String memberPic;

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

    /**
     * Stores the text only; nothing here recomputes likeCountDisplayName from it.
     */
    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeCountDisplayName(String likeCountDisplayName) {
        this.likeCountDisplayName = likeCountDisplayName;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getLikeCountDisplayName() {
        return likeCountDisplayName;
    }

    public String getContent() {
        return content;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getMemberPic() {
        return memberPic;
    }
}
