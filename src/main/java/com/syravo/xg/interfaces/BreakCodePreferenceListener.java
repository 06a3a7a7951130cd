/*
 * Product list callbacks: item taps, promotion banner taps, and four sort or filter toggles that
 * each pass a single boolean state.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.WeiTaoBaoProduct;

public interface BreakCodePreferenceListener {

    void setOnItemClickListener(WeiTaoBaoProduct responseData);//item点击接口

    void bundleClickListener(BundlePictureResponse bundlePic);//推广接口

    void setMenupriceListener(boolean hotShow);

    void setHasCouponListener(boolean hotShow);//有优惠

    void setSaleListener(boolean hotShow);

    void setCompositeListener(boolean hotShow);//综合
}
