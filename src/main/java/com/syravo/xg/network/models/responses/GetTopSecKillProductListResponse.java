/*
 * Wraps one list of DecorateModuleSeckillProductInfoModel entries; the getter returns that list
 * itself, or null if none was stored.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.DecorateModuleSeckillProductInfoModel;
import java.io.Serializable;
import java.util.List;

public class GetTopSecKillProductListResponse implements Serializable {
    List<DecorateModuleSeckillProductInfoModel> productInfoList;

    public List<DecorateModuleSeckillProductInfoModel> getProductInfoList() {
        return productInfoList;
    }
}
