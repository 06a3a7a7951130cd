/*
 * Drives a paged activity list for one shop through MechatActiveContract.View. setMechId and
 * setRepStatusAndReqmsg supply the shop id and status before loading. refreshData, refreshCurData
 * and loadMore set the page and then call getShopActivityList. isLoadding stops overlapping
 * requests. Page 0 replaces the list and later pages append to it. A failed later page steps
 * currentPage back, so the next loadMore asks for it again.
 */
package com.syravo.xg.presenterimpl;

import android.content.Context;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.MechatActiveContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetPlaceRequestModel;
import com.syravo.xg.network.models.requests.MechatActiviteRequest;
import com.syravo.xg.network.models.responses.GetPlaceResponseModel;
import com.syravo.xg.network.models.responses.MechatActiviteResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a shop's sale activities; an activity opens as the web page whose address
 * getActivityUrl looks up.
 */
public class MechatActivePresenterImpl extends BasePresenterImpl<MechatActiveContract.View> implements MechatActiveContract.MechatActivePresenter {
    private MechatActiveContract.View view;
    private String mchtId;
    private String repStatus;
    private String reqMsg;
    /**
     * Zero-based page index, sent as a string. Page 0 means the adapter is cleared before new rows
     * go in.
     */
    private int currentPage = 0;
    /**
     * True while a list request is in flight. Further list calls return early until a callback
     * clears it.
     */
    private boolean isLoadding = false;

    public MechatActivePresenterImpl(MechatActiveContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatActiveContract.View view) {
        this.view = view;
    }

    @Override
    public boolean isLoadding() {
        return isLoadding;
    }

    @Override
    public void setMechId(String mechId) {
        this.mchtId = mechId;
    }

    @Override
    public void setRepStatusAndReqmsg(String repStatus, String reqMsg) {
        this.repStatus = repStatus;
        this.reqMsg = reqMsg;
    }

    @Override
    public void getActivityUrl(final String activityId) {
        view.addSubscription(new InterfaceManager().getActivityUrl(new GetPlaceRequestModel(activityId), new ResultResponseListener<GetPlaceResponseModel>() {
            @Override
            public void success(GetPlaceResponseModel response, String count, String msg, String data) {
                if (isViewActive()) {
                    // The title is passed empty; only the looked-up address is used.
                    view.intentWebView("", response.getAreaUrl());
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                // An error is toasted only when isShowMsg is true and the view is still active.
                if (isViewActive() && isShowMsg) {
                    view.showToast(msg);
                }
            }
        }));
    }

    @Override
    public void refreshData(Context mContext) {
        currentPage = 0;
        getShopActivityList();
    }

    @Override
    public void refreshCurData(Context mContext) {
        // Reloads the current page without resetting the index.
        getShopActivityList();
    }

    @Override
    public void loadMore(Context mContext) {
        // Raised before the request. The failure handler lowers it again, so a retried loadMore
        // asks for the same page.
        currentPage++;
        getShopActivityList();
    }

    @Override
    public void getShopActivityList() {
        if (!isViewActive() || isLoadding) {
            return;
        }
        // Checked before isLoadding is set. A repStatus of "2" shows a single row carrying reqMsg,
        // sends no request and leaves the guard free.
        if ("2".equals(repStatus)) {
            EmptyPage emptyPage = EmptyPage.getEmptyInstance();
            emptyPage.setRepMsg(reqMsg);
            List<Object> closed = new ArrayList<>();
            closed.add(emptyPage);
            view.clearAdapterData();
            view.setAdapterData(closed);
            view.finishLoad();
            return;
        }
        isLoadding = true;
        MechatActiviteRequest request = new MechatActiviteRequest(mchtId, UserSpreManager.getInstance().getUserId(), String.valueOf(currentPage));
        view.addSubscription(new InterfaceManager().getShopActivityList(request, new ResultResponseListener<MechatActiviteResponse>() {
            @Override
            public void success(MechatActiviteResponse response, String count, String msg, String data) {
                // The flag is cleared before the view check, so a reply that arrives after the
                // view is gone still unblocks later loads.
                isLoadding = false;
                if (!isViewActive()) return;
                // Copied into a List<Object> so the adapter rows can mix activities with
                // placeholder rows.
                List<Object> items = new ArrayList<Object>(response.getDataList());
                if (currentPage == 0) {
                    view.clearAdapterData();
                    // An empty first page shows the empty placeholder. An empty later page appends
                    // nothing.
                    if (items.isEmpty()) {
                        items.add(EmptyPage.getEmptyInstance());
                    }
                }
                view.setAdapterData(items);
                view.finishLoad();
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                isLoadding = false;
                if (!isViewActive()) return;
                // On page 0 the list becomes a single error placeholder. On later pages the
                // existing rows stay and the index steps back; for example, a failed page 3 leaves
                // currentPage at 2.
                if (currentPage == 0) {
                    List<Object> error = new ArrayList<>();
                    error.add(EmptyPage.getEroorInstance());
                    view.clearAdapterData();
                    view.setAdapterData(error);
                } else {
                    currentPage--;
                }
                // Called on both success and failure, so the view's load state ends either way.
                view.finishLoad();
            }
        }));
    }
}
