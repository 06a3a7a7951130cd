package com.syravo.xg.models;

public class PreferentialDialogModel {
    private String redReceiveContent;
    private boolean showRedReceiveGate;

    public void setRedReceiveContent(String redReceiveContent) {
        this.redReceiveContent = redReceiveContent;
    }

    public void setShowRedReceiveGate(boolean showRedReceiveGate) {
        this.showRedReceiveGate = showRedReceiveGate;
    }

    public String getRedReceiveContent() {
        return redReceiveContent;
    }

    public static class ActivityBean {

    }

    public static class PreferentialCouponList {

    }

    public static class ReceiveAbleCoupon {

    }

    public static class ReceivedCoupon {

    }
}
