package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarResponse implements Serializable {
    private List<ShoppingCarItem> shoppingCartList;

    public List<ShoppingCarItem> getShoppingCartList() {
        return shoppingCartList;
    }

    public static class ShoppingCarItem implements Serializable {
        private int shoppingCartId;
        private String productType;
        private String productItemId;
        private String productName;
        private String productPic;
        private String salePrice;
        private int quantity;

        public int getShoppingCartId() {
            return shoppingCartId;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductItemId() {
            return productItemId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
