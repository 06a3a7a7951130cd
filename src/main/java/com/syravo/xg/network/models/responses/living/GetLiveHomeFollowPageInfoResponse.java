/*
 * Reply carrying two separate lists, one of MemberInfo entries and one of LiveSceneInfo entries,
 * each read through its own getter. The class does not join the two lists, so the caller must do
 * any matching of memberId or liveSceneId to scene entries.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;
import java.util.List;

public class GetLiveHomeFollowPageInfoResponse implements Serializable {
    List<MemberInfo> memberInfoList;
    List<LiveSceneInfo> liveSceneInfoList;

    public List<MemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public List<LiveSceneInfo> getLiveSceneInfoList() {
        return liveSceneInfoList;
    }
    /**
     * Scene entry with a live status, an id, a member id and an isReminder string. isReminder is
     * the only field with a setter.
     */
    public static class LiveSceneInfo implements Serializable {
        String liveStatus;
        String id;
        String liveMemberId;
        String isReminder;

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getId() {
            return id;
        }

        public String getLiveMemberId() {
            return liveMemberId;
        }

        public String getIsReminder() {
            return isReminder;
        }

        public void setIsReminder(String isReminder) {
            this.isReminder = isReminder;
        }
    }

    public static class MemberInfo implements Serializable {
        /**
         * This boolean reads false when never set, whereas isLive is a string.
         */
        boolean empty;
        String isLive;
        String memberId;
        String liveSceneId;

        public boolean isEmpty() {
            return empty;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getLiveSceneId() {
            return liveSceneId;
        }
    }
}
