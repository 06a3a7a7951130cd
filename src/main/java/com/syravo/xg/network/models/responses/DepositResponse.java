/*
 * Read-only serializable data for a deposit purchase: product and SKU details, two stage strings,
 * deposit and sale price, a tail-payment date string, and a list of payment type models.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.PayTypeModel;
import java.io.Serializable;
import java.util.List;

public class DepositResponse implements Serializable {
    String productId;
    String quantity;
    String stageOne;
    String stageTwo;
    String skuPic;
    String productName;
    String productPropdesc;
    String salePrice;
    String payTailMoneyDate;
    String deposit;
    /**
     * Java serialization of this object also writes the list and each element, so it succeeds only
     * if the PayTypeModel instances are serializable; the getter returns this same list, not a
     * copy.
     */
    List<PayTypeModel> payMapList;

    public String getProductId() {
        return productId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStageOne() {
        return stageOne;
    }

    public String getStageTwo() {
        return stageTwo;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPropdesc() {
        return productPropdesc;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getPayTailMoneyDate() {
        return payTailMoneyDate;
    }

    public String getDeposit() {
        return deposit;
    }

    public List<PayTypeModel> getPayMapList() {
        return payMapList;
    }
}
