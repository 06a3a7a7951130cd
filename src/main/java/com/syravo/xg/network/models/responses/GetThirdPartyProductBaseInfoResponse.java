/*
 * Read-only product detail built from strings and three lists: detail picture strings, picture
 * models and coupon models. Prices, sale count and the coupon flag are all strings, so numeric use
 * needs parsing and flag checks compare text. The list getters return the lists themselves, not
 * copies.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.ThirdPartyProductBaseInfoCouponsModel;
import com.syravo.xg.models.ThirdPictureModel;
import java.io.Serializable;
import java.util.List;

public class GetThirdPartyProductBaseInfoResponse implements Serializable {
    String id;
    /**
     * Plain string entries, unlike picMapList, whose entries are ThirdPictureModel objects.
     */
    List<String> productDetailPics;
    List<ThirdPictureModel> picMapList;
    String content;
    List<ThirdPartyProductBaseInfoCouponsModel> couponList;
    /**
     * Kept as text next to couponList; the class does not check that the flag agrees with the
     * list.
     */
    String isCoupon;
    String mallPrice;
    String tagPrice;
    String productName;
    String source;
    String saleTypeName;
    String saleNum;
    String refId;

    public String getId() {
        return id;
    }

    public List<String> getProductDetailPics() {
        return productDetailPics;
    }

    public List<ThirdPictureModel> getPicMapList() {
        return picMapList;
    }

    public String getContent() {
        return content;
    }

    public List<ThirdPartyProductBaseInfoCouponsModel> getCouponList() {
        return couponList;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public String getMallPrice() {
        return mallPrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getProductName() {
        return productName;
    }

    public String getSource() {
        return source;
    }

    public String getSaleTypeName() {
        return saleTypeName;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getRefId() {
        return refId;
    }
}
