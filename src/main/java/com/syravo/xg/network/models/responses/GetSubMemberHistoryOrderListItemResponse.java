/*
 * One order row in a member history list: member picture and nickname, pay date, quantity, amount,
 * status strings and a sub-order code. Every value, including quantity and amount, is a string, so
 * sums or sorting need parsing first.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetSubMemberHistoryOrderListItemResponse implements Serializable {
    String memberPic;
    String memberNick;
    String payDateStr;
    String quantity;
    String payAmount;
    String subOrderStatusStr;
    String distributionAmountStr;
    String subOrderCode;
    /**
     * Kept separate from subOrderStatusStr; the class holds both and never relates them.
     */
    String status;

    public String getMemberPic() {
        return memberPic;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getPayDateStr() {
        return payDateStr;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getSubOrderStatusStr() {
        return subOrderStatusStr;
    }

    public String getDistributionAmountStr() {
        return distributionAmountStr;
    }

    public String getSubOrderCode() {
        return subOrderCode;
    }

    public String getStatus() {
        return status;
    }
}
