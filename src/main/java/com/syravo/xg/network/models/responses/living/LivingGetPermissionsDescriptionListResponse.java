/*
 * Read-only response wrapping a list of LivingPermissionsDescriptionBean items under dataList. The
 * getter returns the stored list rather than a copy.
 */
package com.syravo.xg.network.models.responses.living;

import com.syravo.xg.models.LivingPermissionsDescriptionBean;

import java.util.List;

import java.io.Serializable;

public class LivingGetPermissionsDescriptionListResponse implements Serializable {
    List<LivingPermissionsDescriptionBean> dataList;

    public List<LivingPermissionsDescriptionBean> getDataList() {
        return dataList;
    }
}
