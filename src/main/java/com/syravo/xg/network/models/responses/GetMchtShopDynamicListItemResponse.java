/*
 * Entry in a shop dynamics feed: identifiers, a type, linked products, cover and content, share
 * fields, author picture, nick and shop name, a publish date, and like, forward and read counts.
 * All of it is read-only except the like status, like count and forward count, whose setters
 * change the entry in place, so every holder of the same instance sees the new values.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetMchtShopDynamicListItemResponse implements Serializable {
    String source;
    String mchtId;
    String friendMemberId;
    String mchtShopDynamicId;
    String type;
    String id;
    /**
     * Linked GetMemberDynamicItemProductResponse entries, each with a product id and picture; null
     * when never set.
     */
    List<GetMemberDynamicItemProductResponse> productList;
    String coverPic;
    String content;
    String shareUrl;
    String originalId;
    String wxPath;
    String xcxShareType;
    /**
     * Like status and the counts are strings, so updating a count in place means parsing,
     * adjusting and writing back text, e.g. "12" becomes "13" after one added like.
     */
    String likeStatus;
    String pic;
    String nick;
    String shopName;
    String publishDate;
    String forwardCount;
    String likeCount;
    /**
     * readCount has no setter, unlike likeCount and forwardCount, so it keeps whatever value it
     * was given.
     */
    String readCount;

    public String getSource() {
        return source;
    }

    public String getMchtId() {
        return mchtId;
    }

    public String getFriendMemberId() {
        return friendMemberId;
    }

    public String getMchtShopDynamicId() {
        return mchtShopDynamicId;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public List<GetMemberDynamicItemProductResponse> getProductList() {
        return productList;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getContent() {
        return content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getWxPath() {
        return wxPath;
    }

    public String getXcxShareType() {
        return xcxShareType;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getPic() {
        return pic;
    }

    public String getNick() {
        return nick;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(String forwardCount) {
        this.forwardCount = forwardCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getReadCount() {
        return readCount;
    }
}
