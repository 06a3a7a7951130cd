/*
 * Detail reply for one video. It holds ids, the video URL, size and first-frame picture, shop name
 * and logo, description, like and comment counts with their display strings, three boolean states
 * and a nested product list. Setters exist only for attention, like, collect, commentCount,
 * commentCountDisplayName, likeCount and likeCountDisplayName, so only those can be updated in
 * place while the rest stays as filled. Each count is paired with a separate display string, and
 * nothing here keeps each pair in step.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class VideoPlayDetailResponse implements Serializable {
    String id;
    List<ProductListBean> productList;
    boolean attention;
    boolean like;
    boolean collect;
    int commentCount;
    String commentCountDisplayName;
    String videoUrl;
    String shopName;
    String description;
    String likeCountDisplayName;
    String shopLogo;
    /**
     * likeCount and likeCountDisplayName are set independently. Update both together, e.g.
     * setLikeCount(n) followed by setLikeCountDisplayName with matching text, or the shown count
     * drifts from the number.
     */
    int likeCount;
    int productCount;
    /**
     * Width and height read 0 when never set, so guard any ratio against a zero height. Also cast
     * before dividing: in int arithmetic 720 / 1280 gives 0.
     */
    int videoWidth;
    int videoHeight;
    String videoFirstFrame;
    String mchtId;

    public String getId() {
        return id;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentCountDisplayName() {
        return commentCountDisplayName;
    }

    public void setCommentCountDisplayName(String commentCountDisplayName) {
        this.commentCountDisplayName = commentCountDisplayName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDescription() {
        return description;
    }

    public String getLikeCountDisplayName() {
        return likeCountDisplayName;
    }

    public void setLikeCountDisplayName(String likeCountDisplayName) {
        this.likeCountDisplayName = likeCountDisplayName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoFirstFrame() {
        return videoFirstFrame;
    }

    public String getMchtId() {
        return mchtId;
    }

    /**
     * One product in productList with an id, a status, an image, a name and a mall price, all
     * strings with getters only.
     */
    public static class ProductListBean implements Serializable {
        String productId;
        String status;
        String mainImg;
        String name;
        String mallPrice;

        public String getProductId() {
            return productId;
        }

        public String getStatus() {
            return status;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getName() {
            return name;
        }

        public String getMallPrice() {
            return mallPrice;
        }
    }
}
