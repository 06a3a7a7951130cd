/*
 * Fetches the permission types for the logged-in member in one request and hands the list to
 * LiveOpenUpPermissionsView, showing a loading state while it waits.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BaseVPPresenter;
import com.syravo.xg.contract.living.view.LiveOpenUpPermissionsView;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.LivingGetPermissionsTypeListRequest;
import com.syravo.xg.network.models.responses.living.LivingGetPermissionsTypeListResponse;

/**
 * The kinds of anchor permission the member can open and how far each is.
 */
public class LiveOpenUpPermissionsPresenter extends BaseVPPresenter<LiveOpenUpPermissionsView> {

    public LiveOpenUpPermissionsPresenter(LiveOpenUpPermissionsView view) {
        super(view);
    }

    /**
     * Single unpaged request; the member id comes from the cached login response.
     */
    public void getPermissionsTypeList() {
        LivingGetPermissionsTypeListRequest request = new LivingGetPermissionsTypeListRequest();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        getView().showLoading();
        new InterfaceManager().getPermissionsTypeList(request, new ResultResponseListener<LivingGetPermissionsTypeListResponse>() {
            @Override
            public void success(LivingGetPermissionsTypeListResponse result, String localData, String message, String flag) {
                // Returns before touching the view if it is no longer active, which also leaves
                // the loading state as it is.
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // The data list is passed on as received, with no null or empty check here.
                getView().setData(result.getDataList());
            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // Errors go to handleErrorMsg together with the flag saying whether the message is
                // to be shown.
                getView().handleErrorMsg(isShowMsg, errorCode, message);
            }
        });
    }
}
