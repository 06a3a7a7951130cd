/*
 * Builds an immutable record of one user action for the statistics SDK. Callers go through
 * createActionBean, which rejects the record unless the page-view id, action type and device
 * number are non-empty. The private constructor then copies each non-empty argument over an
 * empty-string default and stamps the creation time. Only getters follow, so no field changes
 * after construction.
 */
package com.rentetec.statisticaldata.android.sdk.data.bean;

import android.text.TextUtils;

public class ActionBean {

    /**
     * Every String field starts as "" and the constructor overwrites it only with a non-empty
     * argument, so the getters return "" rather than null for absent optional values.
     */
    private String memberId          = "";
    private String memberPvId        = "";
    private String actionType        = "";
    private String deviceNumber      = "";
    private String actionItemId      = "";
    private String columnType        = "";
    private String columnId          = "";
    private long   created_at;

    /**
     * Returns null instead of throwing when memberPvId, actionType or deviceNumber is null or "".
     * memberId, actionItemId, columnType and columnId may be empty and then stay "".
     */
    public static ActionBean createActionBean(String memberId,  String memberPvId, String actionType, String actionItemId, String deviceNumber,
                                              String columnType ,String columnId) {

        if(TextUtils.isEmpty(memberPvId)) {
            return null;
        }

        if(TextUtils.isEmpty(actionType)) {
            return null;
        }

        if(TextUtils.isEmpty(deviceNumber)) {
            return null;
        }

        return new ActionBean(memberId,  memberPvId, actionType, actionItemId, deviceNumber, columnType ,columnId);
    }

    private ActionBean(String memberId, String memberPvId, String actionType, String actionItemId, String deviceNumber,
                       String columnType ,String columnId) {

        if(!TextUtils.isEmpty(memberId)) {
            this.memberId = memberId;
        }

        if(!TextUtils.isEmpty(memberPvId)) {
            this.memberPvId = memberPvId;
        }


        if(!TextUtils.isEmpty(actionType)) {
            this.actionType = actionType;
        }

        if(!TextUtils.isEmpty(actionItemId)) {
            this.actionItemId = actionItemId;
        }

        if(!TextUtils.isEmpty(deviceNumber)) {
            this.deviceNumber = deviceNumber;
        }
        if(!TextUtils.isEmpty(columnType)) {
            this.columnType = columnType;
        }
        if(!TextUtils.isEmpty(columnId)) {
            this.columnId = columnId;
        }

        // Taken from System.currentTimeMillis, so the value follows the device's wall clock and
        // moves if that clock is changed.
        this.created_at = System.currentTimeMillis();
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberPvId() {
        return memberPvId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionItemId() {
        return actionItemId;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getColumnId() {
        return columnId;
    }
}
