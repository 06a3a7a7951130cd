/*
 * Read-only response wrapping a list of LivingPermissionsTypeBean items under dataList. The getter
 * returns the stored list rather than a copy.
 */
package com.syravo.xg.network.models.responses.living;

import com.syravo.xg.models.LivingPermissionsTypeBean;

import java.util.List;

import java.io.Serializable;

public class LivingGetPermissionsTypeListResponse implements Serializable {
    List<LivingPermissionsTypeBean> dataList;

    public List<LivingPermissionsTypeBean> getDataList() {
        return dataList;
    }
}
