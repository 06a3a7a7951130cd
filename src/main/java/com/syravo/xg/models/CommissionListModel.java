package com.syravo.xg.models;

public class CommissionListModel {
    private String orderDtlId;

    public String getOrderDtlId() {
        return orderDtlId;
    }
}
