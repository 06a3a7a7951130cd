/*
 * Pages through announced lives into LivePreviewListView and sets reminders on single items.
 * refreshData resets to page 1 and raises a generation counter; loadMore fetches the page in
 * currentPage. A reply is ignored if the view is inactive or a newer refresh started after it was
 * sent. Reminder calls carry the list position so the view can update that one row.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BaseVPPresenter;
import com.syravo.xg.contract.living.view.LivePreviewListView;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.NoticePageInfoViewListBean;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.LivingNoticePageInfoRequest;
import com.syravo.xg.network.models.requests.living.SetAttentionReminderRequest;
import com.syravo.xg.network.models.responses.living.LivingNoticePageInfoResopnse;

import java.util.List;

/**
 * Announced lives, 10 a page from page 1, each of which the member can be reminded of.
 */
public class LivePreviewListPresenter extends BaseVPPresenter<LivePreviewListView> {
    private static final int PAGE_SIZE = 10;
    private int currentPage = 1;
    /**
     * Counts refreshes; each request compares its own copy with this to detect stale replies.
     */
    private int loadGeneration;

    public LivePreviewListPresenter(LivePreviewListView view) {
        super(view);
    }

    public void refreshData() {
        currentPage = 1;
        loadGeneration++;
        getLivingNoticePageInfo();
    }

    /**
     * Leaves the generation alone, so a load-more reply still lands unless a refresh comes first.
     */
    public void loadMore() {
        getLivingNoticePageInfo();
    }

    private void getLivingNoticePageInfo() {
        // Page and generation are captured now because the fields may change before the reply
        // arrives.
        final int page = currentPage;
        final int generation = loadGeneration;
        LivingNoticePageInfoRequest request = new LivingNoticePageInfoRequest();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.currentPage = page;
        request.pageSize = PAGE_SIZE;
        new InterfaceManager().getLivingNoticePageInfo(request, new ResultResponseListener<LivingNoticePageInfoResopnse>() {
            @Override
            public void success(LivingNoticePageInfoResopnse result, String localData, String message, String flag) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                getView().loadFinish();
                List<NoticePageInfoViewListBean> list = result.getNoticePageInfoViewList();
                if (page == 1) {
                    // The top picture is set from every first page, even one with no items, before
                    // the empty check.
                    getView().setTopPic(result.getNoticeFigure());
                    if (list == null || list.isEmpty()) {
                        getView().showEmpyView();
                        return;
                    }
                }
                if (list != null && !list.isEmpty()) {
                    // The boolean is true only for page 1, so the view can tell a fresh list from
                    // an appended page.
                    getView().addPageData(page == 1, list);
                    // Advances only after a non-empty page; e.g. a reply for page 2 with 4 items
                    // sets currentPage to 3, while an empty one leaves it at 2.
                    currentPage = page + 1;
                }
            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                getView().loadFinish();
                getView().handleErrorMsg(isShowMsg, errorCode, message);
            }
        });
    }

    /**
     * position and bean are captured by the callback and handed back unchanged, so the view can
     * match the reply to its row.
     */
    public void setAttentionReminder(int position, NoticePageInfoViewListBean bean) {
        SetAttentionReminderRequest request = new SetAttentionReminderRequest();
        request.liveSceneId = bean.getLiveSceneId();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        new InterfaceManager().setAttentionReminder(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String localData, String message, String flag) {
                if (!isViewActive()) {
                    return;
                }
                getView().setAttentionReminderSuccess(position, bean.getLiveSceneName(), bean.getLiveSceneId());
            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                // On failure the view gets the position and scene id back before the error is
                // handled.
                getView().setAttentionReminderFail(position, bean.getLiveSceneId());
                getView().handleErrorMsg(isShowMsg, errorCode, message);
            }
        });
    }
}
