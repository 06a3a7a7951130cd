/*
 * Response for a live listing page with two lists of the same item shape, one for scenes and one
 * for notices. Each item carries just an id and a cover, so scenes and notices are read the same
 * way.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;
import java.util.List;

public class LiveChildPageResponse implements Serializable {
    List<LiveSceneViewListBean> liveSceneViewList;
    List<LiveSceneViewListBean> noticeList;

    public List<LiveSceneViewListBean> getLiveSceneViewList() {
        return liveSceneViewList;
    }

    public List<LiveSceneViewListBean> getNoticeList() {
        return noticeList;
    }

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
