/*
 * Records the details sent after an order is paid, including the phone brand, model and number,
 * all set through the constructor.
 */
package com.syravo.xg.network.models.requests;

public class AfterPaymentRequest {
    String memberId;
    String orderId;
    String payType;
    String orderType;
    String phoneBrand;
    String phoneModel;
    String phone;
    String remark;
    /**
     * The constructor does not set this field. As a primitive double it reads 0.0 until
     * setPaymentPreferentialAmount is called, so an unset value and a real zero look the same.
     */
    double paymentPreferentialAmount;

    public AfterPaymentRequest(String memberId, String orderId, String payType, String orderType, String phoneBrand, String phoneModel, String phone, String remark) {
        this.memberId = memberId;
        this.orderId = orderId;
        this.payType = payType;
        this.orderType = orderType;
        this.phoneBrand = phoneBrand;
        this.phoneModel = phoneModel;
        this.phone = phone;
        this.remark = remark;
    }

    public void setPaymentPreferentialAmount(double paymentPreferentialAmount) {
        this.paymentPreferentialAmount = paymentPreferentialAmount;
    }
}
