/*
 * Pages through commission records for the scene and balance type set by setLiveSceneId, using the
 * member id from the cached login response. refreshData restarts at page 1 and raises
 * loadGeneration, so replies to requests sent before the refresh are ignored. loadMoreData asks
 * for currentPage as it stands. currentPage moves on only after a page that brought data, and a
 * short or missing page tells the view that everything is loaded.
 */
package com.syravo.xg.presenterimpl.living;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.living.BalanceContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CommissionListModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.CommissionListRequest;
import com.syravo.xg.network.models.responses.living.CommissionListResponse;

import java.util.List;

/**
 * Commissions of one live scene of one balance type, 10 a page from page 1.
 */
public class LiveBalanceImpl extends BasePresenterImpl<BalanceContract.BalanceView> implements BalanceContract.BalancePresenter {
    private static final int PAGE_SIZE = 10;
    private BalanceContract.BalanceView mView;
    private String liveSceneId;
    private String balanceType;
    private int currentPage = 1;
    /**
     * Raised by each refresh. Every request captures it, and its reply is dropped if it has
     * changed.
     */
    private int loadGeneration;

    public LiveBalanceImpl(BalanceContract.BalanceView v) {
        super(v);
    }

    @Override
    public void getView(BalanceContract.BalanceView view) {
        mView = view;
    }

    @Override
    public void setLiveSceneId(String liveSceneId, String balanceType) {
        this.liveSceneId = liveSceneId;
        this.balanceType = balanceType;
    }

    @Override
    public void getLiveCommissionList() {
        // The page and generation are copied now because the fields may change before the reply
        // arrives.
        final int page = currentPage;
        final int generation = loadGeneration;
        CommissionListRequest request = new CommissionListRequest();
        request.liveSceneId = liveSceneId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.balanceType = balanceType;
        request.currentPage = page;
        request.pageSize = PAGE_SIZE;
        mView.addSubscription(new InterfaceManager().getLiveCommissionList(request, new ResultResponseListener<CommissionListResponse>() {
            @Override
            public void success(CommissionListResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                mView.refreshFinish();
                List<CommissionListModel> data = result.getDataList();
                // Page 1 clears the list and shows the empty page only when no data came back.
                if (page == 1) {
                    mView.clearAdapter();
                    mView.setEmptyPage(data == null || data.isEmpty());
                }
                if (data != null && !data.isEmpty()) {
                    mView.setAdapterData(data);
                    // Advances from the page that was sent, not from the field. For example, page
                    // 2 with 10 rows sets currentPage to 3. An empty page leaves it unchanged, so
                    // the next load asks for it again.
                    currentPage = page + 1;
                }
                // Fewer than 10 rows, including none or null, mark the last page. For example, 4
                // rows on page 3 calls loadAll.
                if (data == null || data.size() < PAGE_SIZE) {
                    mView.loadAll();
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                mView.refreshFinish();
                // currentPage is unchanged, so the next loadMoreData asks for the failed page
                // again.
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    @Override
    public void refreshData() {
        currentPage = 1;
        loadGeneration++;
        getLiveCommissionList();
    }

    @Override
    public void loadMoreData() {
        getLiveCommissionList();
    }
}
