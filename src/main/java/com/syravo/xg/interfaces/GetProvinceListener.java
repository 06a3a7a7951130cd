/*
 * Reports the region picked as the province.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.RegionInfo;

public interface GetProvinceListener {
    void getProvince(RegionInfo info);
}
