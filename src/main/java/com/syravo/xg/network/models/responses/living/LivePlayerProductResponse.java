/*
 * Response describing one product. The id and productName are read-only, while amount, skuId and
 * stock can be overwritten after parsing. All five are held as strings, so any numeric use of
 * amount or stock needs parsing first.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LivePlayerProductResponse implements Serializable {
    String id;
    String productName;
    String amount;
    String skuId;
    String stock;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Nested property type with an id and a name. Its own nested type holds a single property
     * value id.
     */
    public static class PropListBean implements Serializable {
        String propId;
        String propName;

        public String getPropId() {
            return propId;
        }

        public String getPropName() {
            return propName;
        }

        public static class ValueListBean implements Serializable {
            String propvalueId;

            public String getPropvalueId() {
                return propvalueId;
            }
        }
    }
}
