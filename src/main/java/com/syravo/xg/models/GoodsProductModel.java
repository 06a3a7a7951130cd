/*
 * Serializable product summary whose price getters never return null. An empty or null stored
 * price reads as "0", and any other value is passed through Tool.formatPrice with 2 before it is
 * returned.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import android.text.TextUtils;

import com.syravo.xg.utils.Tool;

/**
 * 商品详情
 */

public class GoodsProductModel implements Serializable {

    private String productPic;
    private String tagPrice;
    private String salePrice;
    private String productId;
    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getTagPrice() {
        // The stored string is never rewritten; the "0" fallback and the formatting are applied
        // again on each read.
        return TextUtils.isEmpty(tagPrice) ? "0" : Tool.formatPrice(tagPrice,2);
    }

    public void setTagPrice(String tagPrice) {
        this.tagPrice = tagPrice;
    }

    public String getSalePrice() {
        return TextUtils.isEmpty(salePrice) ? "0" : Tool.formatPrice(salePrice,2);
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
