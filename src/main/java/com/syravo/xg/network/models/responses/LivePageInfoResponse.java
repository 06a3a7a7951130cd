/*
 * Live page data: a mchtCode string, card products, a status string, a room online count string
 * and an int product count.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.CardProduct;
import java.io.Serializable;
import java.util.List;

public class LivePageInfoResponse implements Serializable {
    String mchtCode;
    List<CardProduct> cardProductList;
    String liveStatus;
    int productCount;
    String roomOnlineCount;

    public String getMchtCode() {
        return mchtCode;
    }

    public List<CardProduct> getCardProductList() {
        return cardProductList;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public int getProductCount() {
        return productCount;
    }

    /**
     * Lets a caller overwrite the count; nothing keeps it equal to the size of cardProductList.
     */
    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getRoomOnlineCount() {
        return roomOnlineCount;
    }
}
