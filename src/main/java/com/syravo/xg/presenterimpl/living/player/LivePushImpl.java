/*
 * Presenter for the anchor's live room. The page-info request stores its reply in initData, which
 * getInitdata hands back to any caller. The other three requests each report to one callback on
 * the view: finishActivity when the live is given up, resultStartPush after the stream mode is
 * saved, and getPushcodeResult for the push code. Every request fills the scene id and the member
 * id from the login cache, and its callbacks do nothing once isViewActive() is false. getView must
 * be called first, since mView is used directly.
 */
package com.syravo.xg.presenterimpl.living.player;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.living.LivePushContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.LivePageInfoRequest;
import com.syravo.xg.network.models.requests.living.LiveStreamModeRequest;
import com.syravo.xg.network.models.requests.living.PushcodeRequest;
import com.syravo.xg.network.models.responses.LivePageInfoResponse;
import com.syravo.xg.network.models.responses.living.PushcodeResponse;

/**
 * The anchor's live room: its page, the push address, starting to push and giving the live up.
 */
public class LivePushImpl extends BasePresenterImpl<LivePushContract.LivePushView> implements LivePushContract.LivePushPresenter {
    private LivePushContract.LivePushView mView;
    /**
     * Null until getLiveInitLivePageInfo succeeds; a failed load leaves it unchanged.
     */
    private LivePageInfoResponse initData;

    public LivePushImpl(LivePushContract.LivePushView v) {
        super(v);
    }

    @Override
    public void getView(LivePushContract.LivePushView view) {
        mView = view;
    }

    /**
     * Read fresh on each request, so a change in the login cache shows up in the next call.
     */
    private static String memberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public void giveupLiving(String sceneId) {
        LiveStreamModeRequest request = new LiveStreamModeRequest();
        request.liveSceneId = sceneId;
        request.memberId = memberId();
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().giveupLiving(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // The room closes only after the server accepts the give-up; on failure the anchor
                // stays on the page and sees the error.
                mView.finishActivity();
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

    /**
     * Saves how the live is pushed (2: by this phone) for the scene, then starts pushing.
     */
    @Override
    public void saveLiveStreamMode(String sceneId, int mode) {
        LiveStreamModeRequest request = new LiveStreamModeRequest();
        request.liveSceneId = sceneId;
        request.memberId = memberId();
        // The mode travels as its decimal string, so 2 is sent as "2".
        request.liveStreamMode = String.valueOf(mode);
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().saveLiveStreamMode(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // Pushing starts only once the server has stored the mode; an error leaves the
                // view waiting with the message shown.
                mView.resultStartPush();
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

    @Override
    public void getPusherCode(String sceneId) {
        PushcodeRequest request = new PushcodeRequest();
        request.liveSceneId = sceneId;
        request.memberId = memberId();
        // This request shows no loading state, so it can run next to the others without covering
        // the page.
        mView.addSubscription(new InterfaceManager().getPusherCode(request, new ResultResponseListener<PushcodeResponse>() {
            @Override
            public void success(PushcodeResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.getPushcodeResult(result);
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
    public void getLiveInitLivePageInfo(String liveSceneId) {
        LivePageInfoRequest request = new LivePageInfoRequest();
        request.liveSceneId = liveSceneId;
        request.memberId = memberId();
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().getLiveInitLivePageInfo(request, new ResultResponseListener<LivePageInfoResponse>() {
            @Override
            public void success(LivePageInfoResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // The reply is stored before the view gets it, so getInitdata already returns it
                // while setMainfragmentInitdata runs.
                initData = result;
                mView.setMainfragmentInitdata(result);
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

    @Override
    public LivePageInfoResponse getInitdata() {
        // Returns null before the first successful page load.
        return initData;
    }
}
