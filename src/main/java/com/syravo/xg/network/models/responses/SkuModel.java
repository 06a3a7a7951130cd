/*
 * One SKU entry: pictures, several price and discount strings, stock, and a list of
 * StandardMapModle entries. Every field has a getter and none has a setter, so outside this
 * package an instance can only be read.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.StandardMapModle;
import java.io.Serializable;
import java.util.List;

public class SkuModel implements Serializable {
    String skuPic;
    String skuPic_S;
    String salePrice;
    String discount;
    String svipSalePrice;
    String skuId;
    /**
     * Stored as an int despite the Str in its name, so it reads 0 when absent rather than null.
     */
    int spreadAmountStr;
    String shopwnerEquityStr;
    String shopwnerEquityAmount;
    String tagPrice;
    String activityPrice;
    /**
     * Stock is text here, unlike the int stock in SingleNewEnjoyActivityListResponse, so parse it
     * before comparing.
     */
    String stock;
    List<StandardMapModle> standardMapList;
    String svipContent;

    public String getSkuPic() {
        return skuPic;
    }

    public String getSkuPic_S() {
        return skuPic_S;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSvipSalePrice() {
        return svipSalePrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getSpreadAmountStr() {
        return spreadAmountStr;
    }

    public String getShopwnerEquityStr() {
        return shopwnerEquityStr;
    }

    public String getShopwnerEquityAmount() {
        return shopwnerEquityAmount;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getStock() {
        return stock;
    }

    public List<StandardMapModle> getStandardMapList() {
        return standardMapList;
    }

    public String getSvipContent() {
        return svipContent;
    }
}
