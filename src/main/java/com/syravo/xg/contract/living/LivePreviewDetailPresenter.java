/*
 * Loads the details of one announced live scene and lets the member set a reminder for it. Both
 * calls take the member id from the cached login, and every callback returns early when the view
 * is no longer active. Only the detail load shows a loading state.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BaseVPPresenter;
import com.syravo.xg.contract.living.view.LivePreviewDetailView;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.LivingNoticeDetailInfoRequest;
import com.syravo.xg.network.models.requests.living.SetAttentionReminderRequest;
import com.syravo.xg.network.models.responses.living.LivingNoticeDetailInfoResopnse;

/**
 * One announced live and the reminder of it.
 */
public class LivePreviewDetailPresenter extends BaseVPPresenter<LivePreviewDetailView> {

    public LivePreviewDetailPresenter(LivePreviewDetailView view) {
        super(view);
    }

    public void getLivingNoticeInfoDetail(String liveSceneId) {
        LivingNoticeDetailInfoRequest request = new LivingNoticeDetailInfoRequest();
        request.liveSceneId = liveSceneId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Loading is hidden in whichever callback runs while the view is still active.
        getView().showLoading();
        new InterfaceManager().getLivingNoticeInfoDetail(request, new ResultResponseListener<LivingNoticeDetailInfoResopnse>() {
            @Override
            public void success(LivingNoticeDetailInfoResopnse result, String localData, String message, String flag) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // The whole response goes to the view, not a part of it.
                getView().setAdapterData(result);
            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // On failure the view switches to its error state before the message is handled.
                getView().setErrorView();
                getView().handleErrorMsg(isShowMsg, errorCode, message);
            }
        });
    }

    /**
     * Reads the scene id from a detail already loaded, so it needs a non-null detail such as the
     * one getLivingNoticeInfoDetail delivered.
     */
    public void setAttentionReminder(LivingNoticeDetailInfoResopnse detail) {
        SetAttentionReminderRequest request = new SetAttentionReminderRequest();
        request.liveSceneId = detail.getLiveSceneId();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        new InterfaceManager().setAttentionReminder(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String localData, String message, String flag) {
                if (!isViewActive()) {
                    return;
                }
                // Success passes the server message and the live time of the same detail to the
                // view.
                getView().setAttentionReminderSuccess(message, detail.getLiveTime());
            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                // A failed reminder only passes the message on; unlike the detail load, it does
                // not call handleErrorMsg.
                getView().setAttentionReminderFail(message);
            }
        });
    }
}
