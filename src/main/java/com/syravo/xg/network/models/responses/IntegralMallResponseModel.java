/*
 * Integral mall page: an integral string, product-type entries, top pictures as
 * BundlePictureResponse, and mall items as IntegralMallModel. The four getters return stored
 * references, so each list may be null when the field was never set.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.IntegralMallModel;
import java.io.Serializable;
import java.util.List;

public class IntegralMallResponseModel implements Serializable {
    String integral;
    List<IntegralMallProductTypeModel> productTypeList;
    List<BundlePictureResponse> topPic;
    List<IntegralMallModel> data;

    public String getIntegral() {
        return integral;
    }

    public List<IntegralMallProductTypeModel> getProductTypeList() {
        return productTypeList;
    }

    public List<BundlePictureResponse> getTopPic() {
        return topPic;
    }

    public List<IntegralMallModel> getData() {
        return data;
    }
}
