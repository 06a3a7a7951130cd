/*
 * Groups the data of a preferential dialog. The outer class holds the red-packet receive text and
 * a flag for showing its gate. The nested classes each wrap one part of the dialog: an activity
 * description, a list of coupons, one receivable coupon, and one received coupon. These parts
 * share the CouponSimpleView type from the network responses package, so each wrapper is only a
 * named holder around that view.
 */
package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.CouponSimpleView;

import java.util.List;

public class PreferentialDialogModel {
    /**
     * Written through setRedReceiveContent and read back through getRedReceiveContent. Null until
     * it is set.
     */
    private String redReceiveContent;
    /**
     * Defaults to false until setShowRedReceiveGate is called.
     */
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

    /**
     * One activity entry. Its begin and end times are plain strings, so nothing here parses them
     * or checks that the begin time comes before the end time.
     */
    public static class ActivityBean {
        private String activityBeginTime;
        private String activityEndTime;
        private String activityType;
        private String preferentialInfo;
        private String preferentialType;
        private String preferentialTypeDesc;
        /**
         * The show flag is a string, not a boolean, so callers must compare it against whatever
         * values the data uses.
         */
        private String showFlag;

        public String getActivityBeginTime() {
            return activityBeginTime;
        }

        public void setActivityBeginTime(String activityBeginTime) {
            this.activityBeginTime = activityBeginTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getPreferentialInfo() {
            return preferentialInfo;
        }

        public void setPreferentialInfo(String preferentialInfo) {
            this.preferentialInfo = preferentialInfo;
        }

        public String getPreferentialType() {
            return preferentialType;
        }

        public void setPreferentialType(String preferentialType) {
            this.preferentialType = preferentialType;
        }

        public String getPreferentialTypeDesc() {
            return preferentialTypeDesc;
        }

        public void setPreferentialTypeDesc(String preferentialTypeDesc) {
            this.preferentialTypeDesc = preferentialTypeDesc;
        }

        public String getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(String showFlag) {
            this.showFlag = showFlag;
        }
    }

    /**
     * Wraps a list of coupon views. The setter stores the caller's list object, so later changes
     * to that list show through the getter.
     */
    public static class PreferentialCouponList {
        private List<CouponSimpleView> preferentialCouponList;

        public List<CouponSimpleView> getPreferentialCouponList() {
            return preferentialCouponList;
        }

        public void setPreferentialCouponList(List<CouponSimpleView> preferentialCouponList) {
            this.preferentialCouponList = preferentialCouponList;
        }
    }

    /**
     * Holds a single coupon that can still be received. It is null until the setter is called.
     */
    public static class ReceiveAbleCoupon {
        private CouponSimpleView receiveAbleCoupon;

        public CouponSimpleView getReceiveAbleCoupon() {
            return receiveAbleCoupon;
        }

        public void setReceiveAbleCoupon(CouponSimpleView receiveAbleCoupon) {
            this.receiveAbleCoupon = receiveAbleCoupon;
        }
    }

    /**
     * Holds a single coupon that has already been received. It is null until the setter is called.
     */
    public static class ReceivedCoupon {
        private CouponSimpleView receivedCoupon;

        public CouponSimpleView getReceivedCoupon() {
            return receivedCoupon;
        }

        public void setReceivedCoupon(CouponSimpleView receivedCoupon) {
            this.receivedCoupon = receivedCoupon;
        }
    }
}
