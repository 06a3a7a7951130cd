/*
 * Callbacks from a product list to its host: an item tap, a banner tap, emptyRefresh, and four
 * setters (composite, menuprice, sale, hasCoupon) that each receive isLoadingData.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.WeiTaoBaoProduct;

public interface HomeTaobaoListener {
    void setOnItemClickListener(WeiTaoBaoProduct weiTaoBaoProduct);

    void setCompositeListener(boolean isLoadingData);

    void setMenupriceListener(boolean isLoadingData);

    void setSaleListener(boolean isLoadingData);

    void setHasCouponListener(boolean isLoadingData);

    void bundleClickListener(BundlePictureResponse bundlePictureResponse);

    void emptyRefresh();
}
