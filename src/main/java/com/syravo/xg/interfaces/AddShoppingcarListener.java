/*
 * Callbacks for adding a chosen product variant to the shopping cart, or for opening that
 * product's detail page.
 */
package com.syravo.xg.interfaces;

public interface AddShoppingcarListener {
    void addShoppingcar(String productId,String skuId, String shopId, String productName, String formatId, String formatName, String urlImg);
    void intentProductDetail(String productId,String shopId);
}
