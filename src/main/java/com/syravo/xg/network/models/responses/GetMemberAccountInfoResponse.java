/*
 * Carries a member's withdrawal page data: picture, nickname, withdrawable balance, minimum
 * withdrawal amount, bank list, notes and service charge. Every field has a plain getter and
 * setter with no checks, and unset fields stay null.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object fails unless each BankItem in bankList and the list object
 * itself are serializable as well.
 */
public class GetMemberAccountInfoResponse implements Serializable {

    /**
     * 用户图片
     */
    String memberPic;
    /**
     * 昵称
     */
    String nick;
    /**
     * 可提现余额
     */
    String profitInviteBalance;
    /**
     * 提现最小额度
     */
    String minWithdrawAmount;

    /**
     * 账户银行列表
     */
    List<BankItem> bankList;


    String remarks;//提现说明

    /**
     * A String like the amounts, so no format or unit is enforced here.
     */
    String serviceCharge;//手续费


    public String getMemberPic() {
        return memberPic;
    }

    public void setMemberPic(String memberPic) {
        this.memberPic = memberPic;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getProfitInviteBalance() {
        return profitInviteBalance;
    }

    public void setProfitInviteBalance(String profitInviteBalance) {
        this.profitInviteBalance = profitInviteBalance;
    }

    public String getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(String minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public List<BankItem> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankItem> bankList) {
        this.bankList = bankList;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
