/*
 * Holds a member-dynamic page response. It shares the shop, content, product and read-count fields
 * of the shop-dynamic response and adds the member's id, nickname and avatar, an attention button
 * and status, and a list of MchtMemberDynamicList entries. Every field has a plain getter and
 * setter with no checks, and unset fields stay null. Unlike the single dynamic item class, this
 * class is not Serializable.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MemberAttentionModel;

import java.util.List;

public class GetMemberDynamicResponse {

    /**
     * This is the only private field; the rest are package-private and can be set directly from
     * this package, bypassing the setters.
     */
    private List<MemberAttentionModel> dataList;
    String content;
    String mchtShopDynamicId;
    String shopName;
    List<GetDynamicProduct> productList;
    /**
     * Kept as text; callers parse it and handle null before any numeric use.
     */
    String readCount;
    //dynamic列表
    List<MchtMemberDynamicList> memberDynamicList;

    public List<MemberAttentionModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<MemberAttentionModel> dataList) {
        this.dataList = dataList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMchtShopDynamicId() {
        return mchtShopDynamicId;
    }

    public void setMchtShopDynamicId(String mchtShopDynamicId) {
        this.mchtShopDynamicId = mchtShopDynamicId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<GetDynamicProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<GetDynamicProduct> productList) {
        this.productList = productList;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    String mchtId; // c端商家中心

    public String getMchtId() {
        return mchtId;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    String topCover;//店铺封面

    public String getTopCover() {
        return topCover;
    }

    public void setTopCover(String topCover) {
        this.topCover = topCover;
    }

    String friendMemberId;//用户ID

    public String getFriendMemberId() {
        return friendMemberId;
    }

    public void setFriendMemberId(String friendMemberId) {
        this.friendMemberId = friendMemberId;
    }

    String nick;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    String pic;//头像

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<MchtMemberDynamicList> getMemberDynamicList() {
        return memberDynamicList;
    }

    public void setMemberDynamicList(List<MchtMemberDynamicList> memberDynamicList) {
        this.memberDynamicList = memberDynamicList;
    }

    /**
     * Stored as a free String with no allowed values checked here; a null means the value was
     * never set.
     */
    String attentionButton;

    //用户发布动态：界面展示关注按钮
    public String getAttentionButton() {
        return attentionButton;
    }

    public void setAttentionButton(String attentionButton) {
        this.attentionButton = attentionButton;
    }

    String attentionStatus;

    //用户发布动态:关注状态(Y:关注  N:未关注)
    public String getAttentionStatus() {
        return attentionStatus;
    }

    /**
     * Any String is accepted, so a value other than Y or N, or a null, passes through unchanged
     * and must be handled by the caller.
     */
    public void setAttentionStatus(String attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

}
