/*
 * Describes one purchasable SVIP option: title, price text, saving and gift texts, given points
 * and a setting id. Every field has a plain getter and setter with no checks.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetPurchaseSvipPageBuySvipModel implements Serializable {

    /**
     * 标题
     */
    private String title;

    /**
     * 价格
     */
    private String price;

    /**
     * 每个月可省
     */
    private String saveContent;

    /**
     * 赠送积分
     */
    private int giveIntegral;

    /**
     * svip商品主键id
     */
    private int svipSettingId;

    /**
     * 赠送文案
     */
    private String preferentialContent;

    /**
     * 购买专属券文案
     */
    private String preferentialContent2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaveContent() {
        return saveContent;
    }

    /**
     * The accessors are not in field order; each one reads or writes only the field of the same
     * name.
     */
    public String getPreferentialContent2() {
        return preferentialContent2;
    }

    public void setPreferentialContent2(String preferentialContent2) {
        this.preferentialContent2 = preferentialContent2;
    }

    public void setSaveContent(String saveContent) {
        this.saveContent = saveContent;
    }

    public int getGiveIntegral() {
        return giveIntegral;
    }

    public void setGiveIntegral(int giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public int getSvipSettingId() {
        return svipSettingId;
    }

    public void setSvipSettingId(int svipSettingId) {
        this.svipSettingId = svipSettingId;
    }

    public String getPreferentialContent() {
        return preferentialContent;
    }

    public void setPreferentialContent(String preferentialContent) {
        this.preferentialContent = preferentialContent;
    }
}
