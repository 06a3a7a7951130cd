package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class MemberBalanceDtlModel implements Serializable {
    String status;
    String innerRemarks;

    public String getStatus() {
        return status;
    }

    public String getInnerRemarks() {
        return innerRemarks;
    }
}
