/*
 * Pairs the view and presenter for the panel shown during a live push: the presenter loads a
 * scene's page info or closes or suspends the live, and the view shows people and order counts or
 * stops the live.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.network.models.responses.LiveScenePageInfoResponse;

public interface LivePushMainContact {


    interface LivePushMainView extends BaseView<LivePushMainPresenter>{

        void setLivingPeopleOrderCount(LiveScenePageInfoResponse liveScenePageInfoResponse);

        void stopLiving();
    }

    interface LivePushMainPresenter extends BasePresenter{

        void getLiveScenePageInfo(String sceneId);

        void closeOrSuspendLive(String sceneId);
    }
}
