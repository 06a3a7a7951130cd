/*
 * One product entry holding a channel name, a ref id, a productDtlMap value, a product id, picture
 * and name, a source, prices, content, a coupon amount, a sale type name and a sale count. All are
 * strings read through getters only.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class WeiTaoBaoProduct implements Serializable {
    String channelName;
    String refId;
    /**
     * Held as a plain string despite its Map name, so the caller has to parse any structure inside
     * it.
     */
    String productDtlMap;
    String productId;
    String productPic;
    String productName;
    String source;
    /**
     * Prices, couponAmount and saleNum are text, so parse them before doing arithmetic.
     */
    String mallPrice;
    String content;
    String couponAmount;
    String saleTypeName;
    String tagPrice;
    String saleNum;

    public String getChannelName() {
        return channelName;
    }

    public String getRefId() {
        return refId;
    }

    public String getProductDtlMap() {
        return productDtlMap;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getSource() {
        return source;
    }

    public String getMallPrice() {
        return mallPrice;
    }

    public String getContent() {
        return content;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getSaleTypeName() {
        return saleTypeName;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getSaleNum() {
        return saleNum;
    }
}
