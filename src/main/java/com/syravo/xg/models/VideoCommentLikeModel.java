/*
 * A read-only like count and its display text, both strings, so the count needs parsing for any
 * arithmetic.
 */
package com.syravo.xg.models;

public class VideoCommentLikeModel {
    private String likeCount;
    private String likeCountDisplayName;

    public String getLikeCount() {
        return likeCount;
    }

    public String getLikeCountDisplayName() {
        return likeCountDisplayName;
    }
}
