/*
 * Describes one member dynamic: its three ids, content, publish time, counters, author details,
 * cover, products and sharing fields. Every field has a plain getter and setter with no checks or
 * conversion, so any field that was never set stays null. Counters and flags are Strings, so
 * callers parse them and handle null themselves. GetMemberDynamicListResponse holds a list of
 * these objects.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetMemberDynamicItemResponse implements Serializable {

    /**
     * 动态 id
     */
    String id;

    //原始的动态ID
    String originalId;

    /**
     * 商家动态id
     */
    String mchtShopDynamicId;

    /**
     * 动态内容
     */
    String content;

    /**
     * 发布时间
     */
    String publishDate;

    /**
     * 转发数量
     */
    String forwardCount;

    /**
     * 点赞数量
     */
    String likeCount;

    /**
     * 店铺名称
     */
    String shopName;

    /**
     * 昵称
     */
    String nick;

    /**
     * 头像
     */
    String pic;

    //动态封面
    String coverPic;

    /**
     * 产品列表
     */
    List<GetMemberDynamicItemProductResponse> productList;

    /**
     * 点赞状态
     */
    String likeStatus;

    //商家中心
    String mchtId;

    //阅读次数
    String readCount;

    //用户ID
    String friendMemberId;

    /**
     * 微信小程序云云店分享
     */
    String wxPath;

    //分享地址
    String shareUrl;

    //小程序云店的分享参数
    String xcxShareType;

    /**
     * Getter and setter order does not follow field order; each accessor touches only the field of
     * the same name.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMchtShopDynamicId() {
        return mchtShopDynamicId;
    }

    public void setMchtShopDynamicId(String mchtShopDynamicId) {
        this.mchtShopDynamicId = mchtShopDynamicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<GetMemberDynamicItemProductResponse> getProductList() {
        return productList;
    }

    public void setProductList(List<GetMemberDynamicItemProductResponse> productList) {
        this.productList = productList;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(String likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getMchtId() {
        return mchtId;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getFriendMemberId() {
        return friendMemberId;
    }

    public void setFriendMemberId(String friendMemberId) {
        this.friendMemberId = friendMemberId;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    /**
     * Read together with wxPath and shareUrl when sharing; all three are independent Strings, and
     * any of them may be null.
     */
    public String getXcxShareType() {
        return xcxShareType;
    }

    public void setXcxShareType(String xcxShareType) {
        this.xcxShareType = xcxShareType;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }
}
