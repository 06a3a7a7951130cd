/*
 * Holds a category advert page response: one decoration object, a list of adverts and a list of
 * recommended products. Each of the three fields has a plain getter and setter with no checks, and
 * each stays null until set.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.GoodsProductModel;

import java.io.Serializable;
import java.util.List;

public class GetProductCategoryAdManageResponse implements Serializable {

    /**
     * Despite the Map in its name, this holds a single ShopDecorateInfoResponse object.
     * Serializing this class needs that type, AdBrandListModel and GoodsProductModel all to be
     * serializable.
     */
    private ShopDecorateInfoResponse decorateInfoMap;

    public ShopDecorateInfoResponse getDecorateInfoMap() {
        return decorateInfoMap;
    }

    public void setDecorateInfoMap(ShopDecorateInfoResponse decorateInfoMap) {
        this.decorateInfoMap = decorateInfoMap;
    }

    private List<AdBrandListModel> adList;

    public List<AdBrandListModel> getAdList() {
        return adList;
    }

    public void setAdList(List<AdBrandListModel> adList) {
        this.adList = adList;
    }

    //平台推荐
    private List<GoodsProductModel> productList;

    public List<GoodsProductModel> getProductList() {
        return productList;
    }

    public void setProductList(List<GoodsProductModel> productList) {
        this.productList = productList;
    }


}
