/*
 * Pages through a shop's products with the same flow as the activity list. setMchtId and
 * setRepStatusAndReqmsg must be called first; the three entry points choose the page, and
 * getShopProductList sends it. isLoadding blocks overlapping requests. Page 0 clears and refills
 * the list, later pages append, and a failed later page rolls currentPage back.
 */
package com.syravo.xg.presenterimpl;

import android.content.Context;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.MechatAdvanceContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.ShopProductRequest;
import com.syravo.xg.network.models.responses.ShopProductResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a shop's new arrivals (product list type "3"). A shop whose repStatus is "2" is
 * not open and shows its message instead.
 */
public class MechatAdvancePresenterImpl extends BasePresenterImpl<MechatAdvanceContract.View> implements MechatAdvanceContract.MechatAdvancePresenter {
    private MechatAdvanceContract.View view;
    private String mchtId;
    private String repStatus;
    private String reqMsg;
    /**
     * Zero-based page sent as a string. 0 triggers a clear before the rows are set.
     */
    private int currentPage = 0;
    /**
     * Set just before the request and cleared in both callbacks, so a second call while one is
     * pending does nothing.
     */
    private boolean isLoadding = false;

    public MechatAdvancePresenterImpl(MechatAdvanceContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatAdvanceContract.View view) {
        this.view = view;
    }

    @Override
    public boolean isLoadding() {
        return isLoadding;
    }

    @Override
    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    @Override
    public void setRepStatusAndReqmsg(String repStatus, String reqMsg) {
        this.repStatus = repStatus;
        this.reqMsg = reqMsg;
    }

    @Override
    public void refreshData(Context mContext) {
        currentPage = 0;
        getShopProductList(mContext);
    }

    @Override
    public void refreshCurData(Context mContext) {
        getShopProductList(mContext);
    }

    @Override
    public void loadMore(Context mContext) {
        // Raised before the request. The failure path lowers it again, so the same page can be
        // retried.
        currentPage++;
        getShopProductList(mContext);
    }

    @Override
    public void getShopProductList(Context mContext) {
        if (!isViewActive() || isLoadding) {
            return;
        }
        // Checked before isLoadding is set, so this path never blocks later loads and repeats on
        // each refresh.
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
        ShopProductRequest request = new ShopProductRequest();
        request.setMchtId(mchtId);
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        request.setCurrentPage(String.valueOf(currentPage));
        request.setType("3");
        isLoadding = true;
        view.addSubscription(new InterfaceManager().getShopProductList(request, new ResultResponseListener<ShopProductResponse>() {
            @Override
            public void success(ShopProductResponse response, String count, String msg, String data) {
                // Cleared before the view check, so a late reply still frees the guard.
                isLoadding = false;
                if (!isViewActive()) return;
                List<Object> items = new ArrayList<Object>(response.getDataList());
                // Only page 0 clears old rows. An empty first page becomes the empty placeholder,
                // and an empty later page adds nothing.
                if (currentPage == 0) {
                    view.clearAdapterData();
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
                // A page 0 failure shows one error row. A later failure keeps what is shown and
                // steps back; for example, failing page 2 returns currentPage to 1.
                if (currentPage == 0) {
                    List<Object> error = new ArrayList<>();
                    error.add(EmptyPage.getEroorInstance());
                    view.clearAdapterData();
                    view.setAdapterData(error);
                } else {
                    currentPage--;
                }
                view.finishLoad();
            }
        }));
    }
}
