package com.syravo.xg.network.models.responses;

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

    public static class ActivitySelectionBean implements Serializable {
        long activitySelectionTime;

        public long getActivitySelectionTime() {
            return activitySelectionTime;
        }
    }

    public static class TransactionBean implements Serializable {
        long tranTime;

        public long getTranTime() {
            return tranTime;
        }
    }

    public static class SystemBean implements Serializable {
        long sysTime;

        public long getSysTime() {
            return sysTime;
        }
    }
}
