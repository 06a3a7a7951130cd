package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class GetLiveHomeFollowPageInfoResponse implements Serializable {
    public static class LiveSceneInfo implements Serializable {
        String liveStatus;
        String id;
        String liveMemberId;

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getId() {
            return id;
        }

        public String getLiveMemberId() {
            return liveMemberId;
        }
    }

    public static class MemberInfo implements Serializable {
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
