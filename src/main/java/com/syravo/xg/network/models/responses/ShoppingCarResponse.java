/*
 * Holds a list of cart items, each a static nested ShoppingCarItem with an int id, product text
 * fields, a String price and an int quantity. quantity is the only value with a setter, so it is
 * the only one callers can change in place.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarResponse implements Serializable {
    private List<ShoppingCarItem> dataList;

    public List<ShoppingCarItem> getDataList() {
        return dataList;
    }

    public static class ShoppingCarItem implements Serializable {
        /**
         * A primitive int, so an item whose id was never set reads as 0.
         */
        private int shoppingCartId;
        private String productType;
        private String productName;
        private String productPropDesc;
        private String skuPic;
        /**
         * salePrice is a String while quantity is an int, so a line total needs the price parsed
         * first. For example, "12.50" with quantity 3 gives 37.5.
         */
        private String salePrice;
        private int quantity;

        public int getShoppingCartId() {
            return shoppingCartId;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPropDesc() {
            return productPropDesc;
        }

        public String getSkuPic() {
            return skuPic;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getQuantity() {
            return quantity;
        }

        /**
         * Stores the given value without checking, so zero or negative quantities are accepted as
         * they are.
         */
        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
