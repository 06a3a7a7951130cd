package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.living.LiveChildPageResponse;

import java.util.List;

/**
 * Head row of a live channel: the scenes announced in advance.
 */
public class TopItemModel {
    private List<LiveChildPageResponse.LiveSceneViewListBean> noticeList;

    public TopItemModel(List<LiveChildPageResponse.LiveSceneViewListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<LiveChildPageResponse.LiveSceneViewListBean> getNoticeList() {
        return noticeList;
    }
}
