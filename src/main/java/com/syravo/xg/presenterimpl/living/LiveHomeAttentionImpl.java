/*
 * Pages through the logged-in member's followed anchors and their live scenes, 10 scenes a
 * request, and sets start reminders on single scenes. refreshData restarts at page 1 and raises
 * loadGeneration, so replies to earlier requests are dropped, and loadMore requests currentPage.
 * Page 1 clears the view and puts the member info rows ahead of the scenes in one list.
 * setAttentionReminder checks login first. On success it marks the scene as reminded and asks the
 * view to redraw it at the given position.
 */
package com.syravo.xg.presenterimpl.living;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.living.LiveHomeAttentionContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.GetLiveHomeFollowPageInfoRequest;
import com.syravo.xg.network.models.requests.living.SetAttentionReminderRequest;
import com.syravo.xg.network.models.responses.living.GetLiveHomeFollowPageInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed anchors: the first page starts with their avatars, then their live scenes, 10 a page;
 * an announced scene can be set to remind the member.
 */
public class LiveHomeAttentionImpl extends BasePresenterImpl<LiveHomeAttentionContract.LiveHomeAttentionView> implements LiveHomeAttentionContract.LiveHomeAttentionPresenter {
    private static final int PAGE_SIZE = 10;
    private LiveHomeAttentionContract.LiveHomeAttentionView mView;
    /**
     * One-based page index. refreshData resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Raised by each refresh. A reply whose captured value differs from it is ignored.
     */
    private int loadGeneration;

    public LiveHomeAttentionImpl(LiveHomeAttentionContract.LiveHomeAttentionView v) {
        super(v);
    }

    @Override
    public void getView(LiveHomeAttentionContract.LiveHomeAttentionView view) {
        mView = view;
    }

    /**
     * Private, so only refreshData and loadMore start it.
     */
    private void getLiveHomeFollowPageInfo() {
        final int page = currentPage;
        final int generation = loadGeneration;
        GetLiveHomeFollowPageInfoRequest request = new GetLiveHomeFollowPageInfoRequest();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.currentPage = page;
        request.pageSize = PAGE_SIZE;
        mView.addSubscription(new InterfaceManager().getLiveHomeFollowPageInfo(request, new ResultResponseListener<GetLiveHomeFollowPageInfoResponse>() {
            @Override
            public void success(GetLiveHomeFollowPageInfoResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                // Rows are mixed objects. On page 1 the member entries come first, then the
                // scenes.
                List<Object> rows = new ArrayList<>();
                if (page == 1) {
                    mView.clearData();
                    if (result.getMemberInfoList() != null) {
                        rows.addAll(result.getMemberInfoList());
                    }
                }
                List<GetLiveHomeFollowPageInfoResponse.LiveSceneInfo> scenes = result.getLiveSceneInfoList();
                if (scenes != null) {
                    rows.addAll(scenes);
                }
                mView.setData(rows);
                // Advances after every successful reply, even one with no scenes. For example,
                // page 2 with 0 scenes sets currentPage to 3.
                currentPage = page + 1;
                // true tells the view there is nothing more to load, which happens with fewer than
                // 10 scenes or none. For example, 6 scenes passes true.
                mView.refreshFinish(scenes == null || scenes.size() < PAGE_SIZE);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                // Failure passes false. currentPage is unchanged, so the same page is asked for
                // again.
                mView.refreshFinish(false);
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    @Override
    public void refreshData() {
        currentPage = 1;
        loadGeneration++;
        getLiveHomeFollowPageInfo();
    }

    @Override
    public void loadMore() {
        getLiveHomeFollowPageInfo();
    }

    public void setAttentionReminder(GetLiveHomeFollowPageInfoResponse.LiveSceneInfo liveSceneInfo, int position) {
        // Without a login, a fixed toast is shown and no request is sent.
        if (!UserSpreManager.getInstance().isUserLoad()) {
            mView.showToast("请先登录");
            return;
        }
        SetAttentionReminderRequest request = new SetAttentionReminderRequest();
        // Only the scene id and member id are sent. position is kept for the view update.
        request.liveSceneId = liveSceneInfo.getId();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        mView.addSubscription(new InterfaceManager().setAttentionReminder(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
                // The reply is checked only for an active view, and it updates the same
                // liveSceneInfo object the caller passed in.
                if (!isViewActive()) {
                    return;
                }
                // Sets the scene's reminder flag to "1" before the view redraws the row at
                // position.
                liveSceneInfo.setIsReminder("1");
                mView.updateAttention(position, liveSceneInfo);
                mView.showToast("已设置开播提醒");
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }
}
