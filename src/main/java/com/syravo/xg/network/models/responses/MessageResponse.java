package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.AppMessageModel;
import com.syravo.xg.models.SelectedActivitiesModel;

import java.io.Serializable;

public class MessageResponse implements Serializable {
    ActivitySelectionBean activitySelection;
    TransactionBean transaction;
    SystemBean system;
    ChatModel chat;

    public ActivitySelectionBean getActivitySelection() {
        return activitySelection;
    }

    public TransactionBean getTransaction() {
        return transaction;
    }

    public SystemBean getSystem() {
        return system;
    }

    public ChatModel getChat() {
        return chat;
    }

    public static class ChatModel implements Serializable {
    }

    /** The latest selected activity, as the selected-activities list shows it, and its time. */
    public static class ActivitySelectionBean extends SelectedActivitiesModel {
        long activitySelectionTime;

        public long getActivitySelectionTime() {
            return activitySelectionTime;
        }
    }

    /** The latest transaction message and its time. */
    public static class TransactionBean extends AppMessageModel {
        long tranTime;

        public long getTranTime() {
            return tranTime;
        }
    }

    /** The latest system message and its time. */
    public static class SystemBean extends AppMessageModel {
        long sysTime;

        public long getSysTime() {
            return sysTime;
        }
    }
}
