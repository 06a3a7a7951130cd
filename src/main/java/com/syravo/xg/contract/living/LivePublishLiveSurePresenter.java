/*
 * Submits a new live scene and reports the result to its view. addScene shows loading and sends
 * the request through a new InterfaceManager. Either callback then hides loading and passes on the
 * returned scene id or the error details. A callback that arrives once the view is no longer
 * active is dropped.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BaseVPPresenter;
import com.syravo.xg.contract.living.view.LivePublishLiveSureView;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.LivingAddSceneRequest;
import com.syravo.xg.network.models.responses.living.LivingAddSceneResponse;

public class LivePublishLiveSurePresenter extends BaseVPPresenter<LivePublishLiveSureView> {


    public LivePublishLiveSurePresenter(LivePublishLiveSureView view) {
        super(view);
    }

    public void addScene(LivingAddSceneRequest livingAddSceneRequest) {
        getView().showLoading();
        new InterfaceManager().addScene(livingAddSceneRequest, new ResultResponseListener<LivingAddSceneResponse>() {
            @Override
            public void success(LivingAddSceneResponse result, String localData, String message, String flag) {
                // The callback can arrive after the screen has gone, so the view is only touched
                // while it is still active; in that case the loading state is not hidden here.
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // The new scene's id goes to addSceneSuccess, whose parameter the view names
                // landingUrl.
                getView().addSceneSuccess(result.getLiveSceneId());

            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(isShowMsg, errorCode, message);
            }
        });
    }
}
