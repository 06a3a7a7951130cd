/*
 * Holds one shop-dynamic response: the shop's identity, logo, cover and collected flag, one
 * dynamic's content, read count and products, a list of further dynamics, and a list of
 * MemberAttentionModel records. Every field has a plain getter and setter with no checks, so an
 * unset String or list stays null and the boolean stays false. Setters store the list reference
 * they are given and getters return that same reference, so a caller that changes a returned list
 * changes this object's list.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MemberAttentionModel;

import java.util.List;

public class GetMchtShopDynamicResponse {

    /**
     * This is the only private field; the rest are package-private, so classes in this package can
     * read or write them directly without going through the setters.
     */
    private List<MemberAttentionModel> dataList;
    String content;
    String mchtShopDynamicId;
    String shopName;
    List<GetDynamicProduct> productList;
    /**
     * Kept as a String, so a caller must parse it before doing arithmetic and must handle null or
     * non-numeric text.
     */
    String readCount;
    //dynamic列表
    List<MchtShopDynamicList> mchtShopDynamicList;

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

    public List<MchtShopDynamicList> getMchtShopDynamicList() {
        return mchtShopDynamicList;
    }

    public void setMchtShopDynamicList(List<MchtShopDynamicList> mchtShopDynamicList) {
        this.mchtShopDynamicList = mchtShopDynamicList;
    }

    String mchtId; // c端商家中心

    public String getMchtId() {
        return mchtId;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    String topCover;//店铺封面

    //店铺是否收藏状态
    boolean isCollectuonShop;

    public String getTopCover() {
        return topCover;
    }

    public void setTopCover(String topCover) {
        this.topCover = topCover;
    }

    public boolean isCollectuonShop() {
        return isCollectuonShop;
    }

    /**
     * Together with isCollectuonShop() this follows the bean boolean form, so a property-based
     * mapper sees the property as collectuonShop, while a field-based one sees isCollectuonShop.
     */
    public void setCollectuonShop(boolean collectuonShop) {
        isCollectuonShop = collectuonShop;
    }

    String shopLogo;

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

}
