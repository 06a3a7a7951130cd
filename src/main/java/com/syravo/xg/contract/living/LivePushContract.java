/*
 * Pairs the view and presenter interfaces of the live push main screen. The presenter gives up a
 * scene, saves the stream mode, fetches the pusher code, loads the page's initial data and returns
 * that data on request. The view receives the push code, the page data and the push-start result,
 * and can be told to finish.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.network.models.responses.LivePageInfoResponse;
import com.syravo.xg.network.models.responses.living.PushcodeResponse;

/**
 * 直播主界面
 */
public interface LivePushContract {

    interface LivePushView extends BaseView<LivePushPresenter> {

        void finishActivity();

        void getPushcodeResult(PushcodeResponse pushcodeResponse);

        void setMainfragmentInitdata(LivePageInfoResponse livePageInfoResponse);

        void resultStartPush();

    }

    interface LivePushPresenter extends BasePresenter {

        void giveupLiving(String sceneId);

        void saveLiveStreamMode(String currentMode, int currentModeCheckType);

        void getPusherCode(String sceneId);

        void getLiveInitLivePageInfo(String liveSceneId);

        LivePageInfoResponse getInitdata();

    }
}
