/*
 * Declares the view of a paged live notice list: pages arrive with a refresh flag, loading can be
 * finished, reminder results carry the scene, and the view can show an empty state or a top
 * picture.
 */
package com.syravo.xg.contract.living.view;

import com.syravo.xg.base.BaseVPView;
import com.syravo.xg.models.NoticePageInfoViewListBean;

import java.util.List;

public interface LivePreviewListView extends BaseVPView {
    void addPageData(boolean isRefresh, List<NoticePageInfoViewListBean> noticePageInfoViewListBeanList);

    void loadFinish();


    void setAttentionReminderSuccess(int resultCode, String liveSceneName, String liveSceneId);

    void setAttentionReminderFail(int positon, String liveSceneId);

    void showEmpyView();

    void setTopPic(String noticeFigure);
}
