/*
 * Loads a shop's whole story in one request with no paging, so refreshData simply repeats
 * getshopStoryDetail. A closed shop, meaning repStatus "2" as set through setRepStatusAndReqmsg,
 * shows one empty-page row with its message and makes no request. isLoadding stops a second load
 * from starting while one is out. Each reply clears the list and replaces it with the story rows,
 * an empty-page row or an error row.
 */
package com.syravo.xg.presenterimpl;

import android.content.Context;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.MechatStoryContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.ShopStoryRequest;
import com.syravo.xg.network.models.responses.ShopStoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a shop's story, one row per paragraph and picture.
 */
public class MechatStoryPresenterImpl extends BasePresenterImpl<MechatStoryContract.View> implements MechatStoryContract.MechatStoryPresenter {
    private MechatStoryContract.View view;
    private String mchtId;
    private String repStatus;
    private String reqMsg;
    /**
     * True while a request is out. Both callbacks clear it before the view check.
     */
    private boolean isLoadding = false;

    public MechatStoryPresenterImpl(MechatStoryContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatStoryContract.View view) {
        this.view = view;
    }

    @Override
    public boolean isLoadding() {
        return isLoadding;
    }

    @Override
    public void setMchtId(String mechId) {
        this.mchtId = mechId;
    }

    @Override
    public void setRepStatusAndReqmsg(String repStatus, String reqMsg) {
        this.repStatus = repStatus;
        this.reqMsg = reqMsg;
    }

    @Override
    public void refreshData(Context mContext) {
        getshopStoryDetail(mContext);
    }

    @Override
    public void getshopStoryDetail(Context mContext) {
        // Returns with nothing done when the view is no longer active or a load is already
        // running.
        if (!isViewActive() || isLoadding) {
            return;
        }
        // Checked on every call, so a closed shop never reaches the network.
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
        // The request carries only the shop id.
        view.addSubscription(new InterfaceManager().getshopStoryDetail(new ShopStoryRequest(mchtId), new ResultResponseListener<ShopStoryResponse>() {
            @Override
            public void success(ShopStoryResponse response, String count, String msg, String data) {
                isLoadding = false;
                if (!isViewActive()) return;
                List<Object> items = new ArrayList<Object>(response.getDataList());
                // An empty story shows one empty-page row rather than a blank list.
                if (items.isEmpty()) {
                    items.add(EmptyPage.getEmptyInstance());
                }
                view.clearAdapterData();
                view.setAdapterData(items);
                view.finishLoad();
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                isLoadding = false;
                if (!isViewActive()) return;
                // Every failure replaces the list with a single error row, since there is no
                // earlier page to keep.
                List<Object> error = new ArrayList<>();
                error.add(EmptyPage.getEroorInstance());
                view.clearAdapterData();
                view.setAdapterData(error);
                view.finishLoad();
            }
        }));
    }
}
