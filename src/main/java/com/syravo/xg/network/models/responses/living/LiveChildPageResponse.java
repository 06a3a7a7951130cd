package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LiveChildPageResponse implements Serializable {
    public static class LiveSceneViewListBean implements Serializable {
        String id;
        String liveSceneCover;

        public String getId() {
            return id;
        }

        public String getLiveSceneCover() {
            return liveSceneCover;
        }
    }
}
