/*
 * Mutable title data for a shop entry: a merchant id, a logo, a shop name, a separate name,
 * content text and a read count, each with a setter and a getter and no checks.
 */
package com.syravo.xg.models;

public class DynamicShopViewTitleModel {
    private String content;
    private String logo;
    private String mchtId;
    /**
     * name and shopName are separate fields; setting one leaves the other unchanged.
     */
    private String name;
    private String shopName;
    /**
     * Kept as a String, so it needs parsing before any arithmetic.
     */
    private String readCount;

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getMchtId() {
        return mchtId;
    }

    public String getLogo() {
        return logo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getReadCount() {
        return readCount;
    }
}
