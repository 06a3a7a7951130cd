/*
 * Wraps one list of SvipRightsInfomationItemResponse entries, which is null until it is set.
 */
package com.syravo.xg.network.models.responses;

import java.util.List;

public class SvipRightsInfomationResponse {
    private List<SvipRightsInfomationItemResponse> dataList;

    /**
     * The accessors are named privilegeList but read and write the field dataList.
     */
    public List<SvipRightsInfomationItemResponse> getPrivilegeList() {
        return dataList;
    }

    public void setPrivilegeList(List<SvipRightsInfomationItemResponse> dataList) {
        this.dataList = dataList;
    }
}
