/*
 * Product coupon entry with name, picture, money, show price and post-coupon price, coupon type
 * text, product and coupon ids, and a message type.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetProductCouponListBean implements Serializable {
    String name;
    String money;
    String showPrice;
    String pic;
    String couponTypeDesc;
    /**
     * msgType is the only field with a setter, so code can retag an entry in place after it is
     * built; every other field keeps the value it was given.
     */
    String msgType;
    /**
     * postCouponPrice and showPrice are text, so they must be parsed before they are compared.
     */
    String postCouponPrice;
    String productId;
    String couponId;

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getPic() {
        return pic;
    }

    public String getCouponTypeDesc() {
        return couponTypeDesc;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPostCouponPrice() {
        return postCouponPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
