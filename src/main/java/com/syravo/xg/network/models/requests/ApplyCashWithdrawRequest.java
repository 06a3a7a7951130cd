/*
 * Holds a withdrawal application: card number, account holder name and amount come from the
 * constructor, and the bank and branch ids are added through setters.
 */
package com.syravo.xg.network.models.requests;

public class ApplyCashWithdrawRequest {
    String memberId;
    String bankCard;
    String bankUserName;
    /**
     * Keeps the amount as a String, so no numeric check or rounding happens here.
     */
    String cashMoney;
    String bankBranchId;
    String bankId;

    public ApplyCashWithdrawRequest(String memberId, String bankCard, String bankUserName, String cashMoney) {
        this.memberId = memberId;
        this.bankCard = bankCard;
        this.bankUserName = bankUserName;
        this.cashMoney = cashMoney;
    }

    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
