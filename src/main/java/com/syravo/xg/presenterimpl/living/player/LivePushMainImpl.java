/*
 * Presenter for the anchor's overlay while streaming, with two requests for the same scene, both
 * carrying the member id from the login cache. getLiveScenePageInfo passes the counts reply
 * straight to setLivingPeopleOrderCount and shows no loading state. closeOrSuspendLive shows
 * loading and calls stopLiving only after the server confirms. Callbacks do nothing once
 * isViewActive() is false. The view must be set through getView before either request is made.
 */
package com.syravo.xg.presenterimpl.living.player;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.living.LivePushMainContact;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.CloseLivingRequest;
import com.syravo.xg.network.models.requests.living.LiveStreamModeRequest;
import com.syravo.xg.network.models.responses.LiveScenePageInfoResponse;

/**
 * The anchor's overlay while live: the viewer and order counts shown on closing, and ending the
 * live.
 */
public class LivePushMainImpl extends BasePresenterImpl<LivePushMainContact.LivePushMainView> implements LivePushMainContact.LivePushMainPresenter {
    private LivePushMainContact.LivePushMainView mView;

    public LivePushMainImpl(LivePushMainContact.LivePushMainView v) {
        super(v);
    }

    @Override
    public void getView(LivePushMainContact.LivePushMainView view) {
        mView = view;
    }

    @Override
    public void getLiveScenePageInfo(String sceneId) {
        LiveStreamModeRequest request = new LiveStreamModeRequest();
        request.liveSceneId = sceneId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // The counts are fetched without a loading state, so this request does not block the
        // overlay.
        mView.addSubscription(new InterfaceManager().getLiveScenePageInfo(request, new ResultResponseListener<LiveScenePageInfoResponse>() {
            @Override
            public void success(LiveScenePageInfoResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                // The whole reply object goes to the view, which reads the figures it needs.
                mView.setLivingPeopleOrderCount(result);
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

    @Override
    public void closeOrSuspendLive(String sceneId) {
        CloseLivingRequest request = new CloseLivingRequest();
        request.setLiveSceneId(sceneId);
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        // Loading stays up until the close reply arrives, which keeps the anchor from acting while
        // the live is being closed.
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().closeOrSuspendLive(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // The stream is stopped only after the server accepts the close; on failure it
                // keeps running and the error is shown.
                mView.stopLiving();
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }
}
