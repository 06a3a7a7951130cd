package com.syravo.xg.network.models.responses;

import java.io.Serializable;

/**
 * One balance detail row of five strings: status, amount, creation date and two remark fields, one
 * marked inner. The amount is text, so any total needs each row parsed.
 */
public class MemberBalanceDtlModel implements Serializable {
    String status;
    String innerRemarks;
    String amount;
    String remarks;
    String createDate;

    public String getStatus() {
        return status;
    }

    public String getInnerRemarks() {
        return innerRemarks;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreateDate() {
        return createDate;
    }
}
