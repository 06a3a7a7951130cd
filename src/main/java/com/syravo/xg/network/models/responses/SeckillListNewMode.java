/*
 * Holds two lists of the same SeckillListMode type. Entries from either list can go through the
 * same handling code.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.SeckillListMode;
import java.io.Serializable;
import java.util.List;

public class SeckillListNewMode implements Serializable {
    List<SeckillListMode> productInfoList;
    List<SeckillListMode> brandGroupList;

    public List<SeckillListMode> getProductInfoList() {
        return productInfoList;
    }

    public List<SeckillListMode> getBrandGroupList() {
        return brandGroupList;
    }
}
