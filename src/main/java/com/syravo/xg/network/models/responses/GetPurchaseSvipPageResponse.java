/*
 * Holds all the data for the svip purchase page: decoration areas, the member's svip state and
 * profile, purchase settings, and lists of ads, coupons, products, welfare pictures and privilege
 * pictures, each list with its own element type. Every field is read-only except recMonthIntegral,
 * which setRecMonthIntegral changes in place. Java serialization of an instance also writes each
 * list and its elements, so it succeeds only if the AdBrandListModel,
 * GetPurchaseSvipPageBuySvipModel and DecorateAreaListModel instances are serializable.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateAreaListModel;
import java.io.Serializable;
import java.util.List;

public class GetPurchaseSvipPageResponse implements Serializable {
    /**
     * A nested DecorateInfoBean that wraps the area list; getDecorateInfo().getDecorateAreaList()
     * throws NullPointerException when decorateInfo was never set.
     */
    DecorateInfoBean decorateInfo;
    /**
     * A String, not a boolean, so membership checks must compare its text.
     */
    String isSvip;
    List<GetPurchaseSvipPageBuySvipModel> svipSettings;
    List<AdBrandListModel> svipAds;
    List<SvipCouponsBean> svipCoupons;
    List<SvipProductsBean> svipProducts;
    List<SvipWelfarePicsBean> svipWelfarePics;
    List<SvipPrivilegePicBean> svipPrivilegePics;
    /**
     * The savings, saved amount and coupon values are text, so they must be parsed before any
     * arithmetic.
     */
    String expectedSavings;
    String memberNick;
    String svipExpireDateStr;
    String saveAmont;
    String memberSvipCoupon;
    String memberPic;
    /**
     * Defaults to false; it is the only field of the outer class with a setter.
     */
    boolean recMonthIntegral;

    public DecorateInfoBean getDecorateInfo() {
        return decorateInfo;
    }

    public String getIsSvip() {
        return isSvip;
    }

    public List<GetPurchaseSvipPageBuySvipModel> getSvipSettings() {
        return svipSettings;
    }

    public List<AdBrandListModel> getSvipAds() {
        return svipAds;
    }

    public List<SvipCouponsBean> getSvipCoupons() {
        return svipCoupons;
    }

    public List<SvipProductsBean> getSvipProducts() {
        return svipProducts;
    }

    public List<SvipWelfarePicsBean> getSvipWelfarePics() {
        return svipWelfarePics;
    }

    public List<SvipPrivilegePicBean> getSvipPrivilegePics() {
        return svipPrivilegePics;
    }

    public String getExpectedSavings() {
        return expectedSavings;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getSvipExpireDateStr() {
        return svipExpireDateStr;
    }

    public String getSaveAmont() {
        return saveAmont;
    }

    public String getMemberSvipCoupon() {
        return memberSvipCoupon;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public boolean isRecMonthIntegral() {
        return recMonthIntegral;
    }

    public void setRecMonthIntegral(boolean recMonthIntegral) {
        this.recMonthIntegral = recMonthIntegral;
    }

    /**
     * One svip coupon with its id, money, description, minimum and whether it can be received.
     */
    public static class SvipCouponsBean implements Serializable {
        /**
         * The can-receive state exists both as this boolean and as the text in isCanReceiveStr;
         * the boolean's getter is named isIsCanReceive.
         */
        boolean isCanReceive;
        String couponId;
        String money;
        String describeContent;
        /**
         * minimum and money are strings, so checking a total against them needs both parsed first.
         */
        String minimum;
        String isCanReceiveStr;

        public boolean isIsCanReceive() {
            return isCanReceive;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getMoney() {
            return money;
        }

        public String getDescribeContent() {
            return describeContent;
        }

        public String getMinimum() {
            return minimum;
        }

        public String getIsCanReceiveStr() {
            return isCanReceiveStr;
        }
    }

    /**
     * One privilege image: a link id and a picture.
     */
    public static class SvipPrivilegePicBean implements Serializable {
        String linkId;
        String pic;

        public String getLinkId() {
            return linkId;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * One svip product: id, picture, name and svip price.
     */
    public static class SvipProductsBean implements Serializable {
        String productId;
        String productPic;
        String productName;
        /**
         * The svip price is kept as text, so it must be parsed before it is compared with other
         * prices.
         */
        String svipPrice;

        public String getProductId() {
            return productId;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getProductName() {
            return productName;
        }

        public String getSvipPrice() {
            return svipPrice;
        }
    }

    /**
     * One welfare image: a type string and a picture.
     */
    public static class SvipWelfarePicsBean implements Serializable {
        String type;
        String pic;

        public String getType() {
            return type;
        }

        public String getPic() {
            return pic;
        }
    }

    /**
     * Wraps only the list of DecorateAreaListModel areas; the getter returns that list, null when
     * never set.
     */
    public static class DecorateInfoBean implements Serializable {
        List<DecorateAreaListModel> decorateAreaList;

        public List<DecorateAreaListModel> getDecorateAreaList() {
            return decorateAreaList;
        }
    }
}
