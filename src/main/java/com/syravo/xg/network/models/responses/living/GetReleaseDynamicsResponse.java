/*
 * Detail record holding text content, a member nick, picture and status, comment, like and share
 * counts, a product name, picture and price, a picture list, a video path and picture, and
 * attention and like state. Only likeCount and likeStatus have setters, so a like can be reflected
 * in place while everything else stays as filled.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;
import java.util.List;

public class GetReleaseDynamicsResponse implements Serializable {
    /**
     * The counts are strings here, so convert them before adding or subtracting, e.g. when raising
     * likeCount by one.
     */
    String commentCount;
    String likeCount;
    String likeNick;
    String content;
    String memberNick;
    String createSubtract;
    String shareCount;
    String memberPic;
    /**
     * attentionBtn is the only boolean; attentionStatus and likeStatus are strings.
     */
    boolean attentionBtn;
    String type;
    String attentionStatus;
    String productName;
    String productPic;
    String salePrice;
    String likeStatus;
    /**
     * Null when never set, so check it before iterating the pictures.
     */
    List<String> picList;
    String videoPath;
    String videoPic;
    String memberStatus;

    public String getCommentCount() {
        return commentCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeNick() {
        return likeNick;
    }

    public String getContent() {
        return content;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getCreateSubtract() {
        return createSubtract;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public boolean isAttentionBtn() {
        return attentionBtn;
    }

    public String getType() {
        return type;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getMemberStatus() {
        return memberStatus;
    }
}
