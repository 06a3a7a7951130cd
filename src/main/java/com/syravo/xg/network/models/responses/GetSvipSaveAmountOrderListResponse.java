/*
 * Page of order entries, each a nested bean with date, product name and amount strings, plus a
 * page count and a total amount string.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetSvipSaveAmountOrderListResponse implements Serializable {
    String totalSaveAmount;
    /**
     * Reads 0 when never assigned, which a caller cannot tell apart from a real zero.
     */
    int totalPage;
    List<SaveAmountOrder> dataList;

    public String getTotalSaveAmount() {
        return totalSaveAmount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<SaveAmountOrder> getDataList() {
        return dataList;
    }

    public static class SaveAmountOrder implements Serializable {
        String orderDate;
        String productName;
        String saveAmount;

        public String getOrderDate() {
            return orderDate;
        }

        public String getProductName() {
            return productName;
        }

        public String getSaveAmount() {
            return saveAmount;
        }
    }
}
