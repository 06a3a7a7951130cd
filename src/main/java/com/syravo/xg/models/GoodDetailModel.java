/*
 * Serializable line item holding int ids and a quantity, plus string fields for price, picture,
 * name and property description. All values are set in one constructor and exposed through plain
 * accessors.
 */
package com.syravo.xg.models;

import java.io.Serializable;

/**
 * 退换货申请 商品列表
 */

public class GoodDetailModel implements Serializable {

    private String productPropDesc;
    private int orderDtlId;
    /**
     * Price is kept as a string, unlike the int ids, so no arithmetic or formatting happens in
     * this class.
     */
    private String salePrice;
    private String skuPic;
    private int quantity;
    private String productName;
    private int productId;

    /**
     * Parameter order differs from field order because salePrice is taken last rather than third.
     * For example, new GoodDetailModel(desc, 12, pic, 2, name, 345, "9.90") sets orderDtlId 12,
     * quantity 2, productId 345 and salePrice "9.90".
     */
    public GoodDetailModel(String productPropDesc, int orderDtlId, String skuPic, int quantity, String productName, int productId, String salePrice) {
        this.productPropDesc = productPropDesc;
        this.orderDtlId = orderDtlId;
        this.skuPic = skuPic;
        this.quantity = quantity;
        this.productName = productName;
        this.productId = productId;
        this.salePrice = salePrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getProductPropDesc() {
        return productPropDesc;
    }

    public void setProductPropDesc(String productPropDesc) {
        this.productPropDesc = productPropDesc;
    }

    public int getOrderDtlId() {
        return orderDtlId;
    }

    public void setOrderDtlId(int orderDtlId) {
        this.orderDtlId = orderDtlId;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
