/*
 * Serves the publish form with three independent requests: load an existing scene, upload a cover
 * picture and add a scene. Each shows loading first, hides it in whichever callback runs, and
 * returns early if the view is inactive. Only the first two fill in the member id here; addScene
 * sends the request as the caller built it.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BaseVPPresenter;
import com.syravo.xg.contract.living.view.LivePublishLiveView;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.UploadPicModel;
import com.syravo.xg.network.models.requests.living.LivingAddSceneRequest;
import com.syravo.xg.network.models.requests.living.LivingGettLiveSceneRequest;
import com.syravo.xg.network.models.responses.living.LivingAddSceneResponse;
import com.syravo.xg.network.models.responses.living.LivingGetLiveSceneResponse;

/**
 * The publish form: loads a scene to edit, uploads its cover and publishes the scene.
 */
public class LivePublishLivePresenter extends BaseVPPresenter<LivePublishLiveView> {

    public LivePublishLivePresenter(LivePublishLiveView view) {
        super(view);
    }

    /**
     * Reads the member id from the cached login response at each call, not once at construction.
     */
    private static String memberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    /**
     * Loads one scene by id and gives the full response to initLiveScene for the form to show.
     */
    public void getLiveScene(String liveSceneId) {
        LivingGettLiveSceneRequest request = new LivingGettLiveSceneRequest();
        request.liveSceneId = liveSceneId;
        request.memberId = memberId();
        getView().showLoading();
        new InterfaceManager().getLiveScene(request, new ResultResponseListener<LivingGetLiveSceneResponse>() {
            @Override
            public void success(LivingGetLiveSceneResponse result, String localData, String message, String flag) {
                // When the view is no longer active nothing on it is touched, hideLoading
                // included.
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().initLiveScene(result);
            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // A failed load leaves the form as it was and reports through handleErrorMsg.
                getView().handleErrorMsg(isShowMsg, errorCode, message);
            }
        });
    }

    /**
     * Uploads the cover (base64) into the folder given by name; the view gets its address.
     */
    public void uploadPic(String base64, String name) {
        getView().showLoading();
        // UploadPicModel takes the member id, the folder name and the base64 data in that order.
        new InterfaceManager().uploadPic(new UploadPicModel(memberId(), name, base64), new ResultResponseListener<String>() {
            @Override
            public void success(String result, String localData, String message, String flag) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // The string result of the upload is handed to setPic as it is.
                getView().setPic(result);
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

    /**
     * The caller fills the whole request, including any member id; nothing is added here.
     */
    public void addScene(LivingAddSceneRequest livingAddSceneRequest) {
        getView().showLoading();
        new InterfaceManager().addScene(livingAddSceneRequest, new ResultResponseListener<LivingAddSceneResponse>() {
            @Override
            public void success(LivingAddSceneResponse result, String localData, String message, String flag) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // Only the new scene's id is passed on from the response.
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
