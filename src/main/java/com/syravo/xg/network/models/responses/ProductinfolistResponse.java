/*
 * Groups the data for one product: pictures, a ProductModel under dataMap, sale and activity ids
 * and times, coupon maps, service entries, sharing fields, price and picture overlays, spec, brand
 * and parameter lists, videos, scores and comments, shop fields and audit text. Values are stored
 * unconverted, mostly as Strings, with a few ints and booleans that default to 0 or false. Only
 * currentTime and exist have setters, so they are the only two that code outside this package can
 * change on an existing instance.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.BrandRecomendModel;
import com.syravo.xg.models.CommentInfoListModel;
import com.syravo.xg.models.CouponMapModel;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.ProductCouponMapModel;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.models.ProductParamListModel;
import com.syravo.xg.models.StandardMapModle;
import com.syravo.xg.models.VideoModel;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class ProductinfolistResponse implements Serializable {
    List<PictureModel> picMapList;
    /**
     * Core product record. It is null if never assigned, so callers that read its fields need to
     * check it first.
     */
    ProductModel dataMap;
    /**
     * Kept as a String and paired with a setter. A caller can overwrite it on an existing instance
     * without rebuilding the rest.
     */
    String currentTime;
    String saleType;
    String activityId;
    String activityAreaId;
    String activityType;
    String jumpFlow;
    String singleProductActivityId;
    /**
     * Primitive boolean, so if never set it reads as false, which cannot be told apart from an
     * explicit false. setExist lets a caller change it afterwards.
     */
    boolean exist;
    ProductCouponMapModel productCouponMap;
    /**
     * Each entry is the ProductServiceModel type nested at the bottom of this class.
     */
    List<ProductServiceModel> productServiceList;
    CouponMapModel preferentialInfoMap;
    String source;
    String productParams;
    /**
     * Its accessor is getIsOpenShop. JavaBeans introspection therefore reports the property as
     * isOpenShop, not openShop.
     */
    boolean isOpenShop;
    String shareTitle;
    String shareUrl;
    String shareMainTitle;
    String auditStatus;
    String jumpType;
    String productWkLinkId;
    String shopName;
    String originalId;
    String wxPath;
    /**
     * An int, so an absent value reads as 0. A 0 here covers both the unset case and a real 0.
     */
    int xcxShareType;
    String activityTypeContent;
    /**
     * preheatTime, activityBeginTime and activityEndTime stay Strings, like currentTime. Ordering
     * or comparing them requires parsing by the caller.
     */
    String preheatTime;
    String activityBeginTime;
    String activityEndTime;
    String svipContent;
    String svipSalePrice;
    /**
     * Like isOpenShop, its accessor is getIsSvip, so introspection sees a property named isSvip.
     */
    boolean isSvip;
    String priceWkPic;
    String priceFontColor;
    String productWkPic;
    /**
     * An int position that defaults to 0 when unset.
     */
    int productWkPosition;
    String productUrl;
    String deductibleAmount;
    String bulletinBoardPic;
    /**
     * A List of StandardMapModle entries. Like every reference field here, it is null when never
     * assigned.
     */
    List<StandardMapModle> standardMap;
    List<BrandRecomendModel> brandRecommendMapList;
    String brandRecommend;
    List<VideoModel> productVideos;
    boolean showRedReceiveGate;
    String redReceiveContent;
    /**
     * A raw Collection with no element type. Its elements come out as Object and need a cast,
     * which the compiler cannot check.
     */
    Collection productRelativeCouponList;
    String productAvgScore;
    String mchtAvgScore;
    String wuliuAvgScore;
    String commentCount;
    String productSaleQuantity;
    String goodProductScore;
    List<CommentInfoListModel> commentInfoList;
    List<ProductParamListModel> productParamList;
    String serviceDec;
    String manageSelf;
    /**
     * An int that reads as 0 when never set.
     */
    int mark;
    String shopLogo;
    String shopProductSum;
    String mchtSettledType;
    String areaLabelPic;
    String platformPreferential;
    String customerServiceSoftType;
    String auditMsg;
    String redictUrl;

    public List<PictureModel> getPicMapList() {
        return picMapList;
    }

    public ProductModel getDataMap() {
        return dataMap;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getJumpFlow() {
        return jumpFlow;
    }

    public String getSingleProductActivityId() {
        return singleProductActivityId;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public ProductCouponMapModel getProductCouponMap() {
        return productCouponMap;
    }

    public List<ProductServiceModel> getProductServiceList() {
        return productServiceList;
    }

    public CouponMapModel getPreferentialInfoMap() {
        return preferentialInfoMap;
    }

    public String getSource() {
        return source;
    }

    public String getProductParams() {
        return productParams;
    }

    /**
     * Returns the primitive field directly, so it yields false, never null, when nothing was
     * assigned.
     */
    public boolean getIsOpenShop() {
        return isOpenShop;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareMainTitle() {
        return shareMainTitle;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getProductWkLinkId() {
        return productWkLinkId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getWxPath() {
        return wxPath;
    }

    public int getXcxShareType() {
        return xcxShareType;
    }

    public String getActivityTypeContent() {
        return activityTypeContent;
    }

    public String getPreheatTime() {
        return preheatTime;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getSvipContent() {
        return svipContent;
    }

    public String getSvipSalePrice() {
        return svipSalePrice;
    }

    public boolean getIsSvip() {
        return isSvip;
    }

    public String getPriceWkPic() {
        return priceWkPic;
    }

    public String getPriceFontColor() {
        return priceFontColor;
    }

    public String getProductWkPic() {
        return productWkPic;
    }

    public int getProductWkPosition() {
        return productWkPosition;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public String getBulletinBoardPic() {
        return bulletinBoardPic;
    }

    public List<StandardMapModle> getStandardMap() {
        return standardMap;
    }

    public List<BrandRecomendModel> getBrandRecommendMapList() {
        return brandRecommendMapList;
    }

    public String getBrandRecommend() {
        return brandRecommend;
    }

    public List<VideoModel> getProductVideos() {
        return productVideos;
    }

    public boolean isShowRedReceiveGate() {
        return showRedReceiveGate;
    }

    public String getRedReceiveContent() {
        return redReceiveContent;
    }

    /**
     * Returns the stored raw Collection itself. Iterating it yields Object elements.
     */
    public Collection getProductRelativeCouponList() {
        return productRelativeCouponList;
    }

    public String getProductAvgScore() {
        return productAvgScore;
    }

    public String getMchtAvgScore() {
        return mchtAvgScore;
    }

    public String getWuliuAvgScore() {
        return wuliuAvgScore;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getProductSaleQuantity() {
        return productSaleQuantity;
    }

    public String getGoodProductScore() {
        return goodProductScore;
    }

    public List<CommentInfoListModel> getCommentInfoList() {
        return commentInfoList;
    }

    public List<ProductParamListModel> getProductParamList() {
        return productParamList;
    }

    public String getServiceDec() {
        return serviceDec;
    }

    public String getManageSelf() {
        return manageSelf;
    }

    public int getMark() {
        return mark;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopProductSum() {
        return shopProductSum;
    }

    public String getMchtSettledType() {
        return mchtSettledType;
    }

    public String getAreaLabelPic() {
        return areaLabelPic;
    }

    public String getPlatformPreferential() {
        return platformPreferential;
    }

    public String getCustomerServiceSoftType() {
        return customerServiceSoftType;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public String getRedictUrl() {
        return redictUrl;
    }

    /**
     * A static nested pair of title and content Strings, one per entry of productServiceList.
     * Being static, it holds no link to an outer response.
     */
    public static class ProductServiceModel implements Serializable {
        String title;
        String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
