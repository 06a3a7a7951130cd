/*
 * Read-only intervention record: status, reminder and feedback text, reason and reason text,
 * contact name and phone, a message with pictures, and three flags that tell whether the detail,
 * update and cancel actions apply.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.ArrayList;

public class GetInterventionOrderListResponse implements Serializable {
    String cancelIntervention;
    String processStatus;
    String memberRemind;
    String platFormFeedback;
    String reasonStr;
    String contacts;
    String tel;
    String message;
    /**
     * Declared as ArrayList rather than List, so any value assigned here must be an ArrayList; the
     * getter returns that same instance.
     */
    ArrayList<String> picList;
    /**
     * The button flags default to false, so each action stays off unless its field was set true.
     */
    boolean interventionDetailButton;
    boolean updateInterventionButton;
    boolean cancelInterventionButton;
    String reason;

    public String getCancelIntervention() {
        return cancelIntervention;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public String getMemberRemind() {
        return memberRemind;
    }

    public String getPlatFormFeedback() {
        return platFormFeedback;
    }

    public String getReasonStr() {
        return reasonStr;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTel() {
        return tel;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getPicList() {
        return picList;
    }

    public boolean isInterventionDetailButton() {
        return interventionDetailButton;
    }

    public boolean isUpdateInterventionButton() {
        return updateInterventionButton;
    }

    public boolean isCancelInterventionButton() {
        return cancelInterventionButton;
    }

    public String getReason() {
        return reason;
    }
}
