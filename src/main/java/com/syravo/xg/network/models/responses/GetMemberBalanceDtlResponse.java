/*
 * Wraps one list of MemberBalanceDtlModel entries behind a plain getter and setter; the list is
 * null until it is set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetMemberBalanceDtlResponse  implements Serializable {


    /**
     * The setter stores this reference as given, and serializing this object needs the list and
     * each of its elements to be serializable.
     */
    private List<MemberBalanceDtlModel> dataList;

    public List<MemberBalanceDtlModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<MemberBalanceDtlModel> dataList) {
        this.dataList = dataList;
    }
}
