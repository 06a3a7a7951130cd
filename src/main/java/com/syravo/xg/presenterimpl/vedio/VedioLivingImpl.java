/*
 * Presenter for the live home list and the start-live check. Pages are counted from 1.
 * getLiveHomeList always asks for the page in currentPage, and it moves currentPage forward only
 * when a non-empty page arrives. refreshData goes back to page 1 and bumps loadGeneration, so
 * replies from before the refresh are ignored. A reply for page 1 also clears the adapter and sets
 * the empty page, whether it succeeded or failed. getView must run first, since mView is used
 * without a check.
 */
package com.syravo.xg.presenterimpl.vedio;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.VedeoLivingContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.LivehomeItemModel;
import com.syravo.xg.models.PagesizeModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.responses.living.LiveEnterResponse;

import java.util.List;

/**
 * Live home list, 10 scenes a page; a short page ends loading.
 */
public class VedioLivingImpl extends BasePresenterImpl<VedeoLivingContract.View> implements VedeoLivingContract.ViewPresenter {
    private static final int PAGE_SIZE = 10;
    private VedeoLivingContract.View mView;
    /**
     * The page number sent next; replies are handled only if their generation is still current.
     */
    private int currentPage = 1;
    /**
     * Raised by each refresh; a reply whose captured value differs is thrown away.
     */
    private int loadGeneration;

    public VedioLivingImpl(VedeoLivingContract.View v) {
        super(v);
    }

    @Override
    public void getView(VedeoLivingContract.View view) {
        mView = view;
    }

    @Override
    public void getLiveHomeList() {
        final int page = currentPage;
        // Captured so that the callback can tell a first page from a later one and drop replies
        // that are out of date.
        final int generation = loadGeneration;
        mView.addSubscription(new InterfaceManager().getLiveHomeList(new PagesizeModel(page, PAGE_SIZE), new ResultResponseListener<List<LivehomeItemModel>>() {
            @Override
            public void success(List<LivehomeItemModel> result, String returnSize, String extra1, String extra2) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                mView.hideLoading();
                mView.refreshFinish();
                // Example: after a refresh, page 1 brings 4 items. The adapter is cleared, the
                // empty page is turned off, the 4 items are added, currentPage becomes 2 and
                // loadAll is called.
                if (page == 1) {
                    mView.clearAdapter();
                    mView.setEmptyPage(result == null || result.isEmpty());
                }
                // An empty or null page leaves currentPage unchanged, so the next load asks for
                // the same page again.
                if (result != null && !result.isEmpty()) {
                    mView.setAdapterData(result);
                    currentPage = page + 1;
                }
                // A full page of 10 leaves more loading open. Null or fewer than 10 marks the end,
                // for example 3 items on page 2.
                if (result == null || result.size() < PAGE_SIZE) {
                    mView.loadAll();
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                mView.hideLoading();
                mView.refreshFinish();
                if (page == 1) {
                    mView.clearAdapter();
                    // On a failed first page, the empty page is shown only when isShowMsg is true.
                    mView.setEmptyPage(isShowMsg);
                }
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    @Override
    public void refreshData() {
        // The reset to page 1 and the generation bump come before the request, so it asks for page
        // 1 and replies still in flight are ignored.
        currentPage = 1;
        loadGeneration++;
        getLiveHomeList();
    }

    @Override
    public void loadMoreData() {
        // Pages on from the last good reply, without a generation change.
        getLiveHomeList();
    }

    /**
     * Asks whether the member may start a live: the view gets "0" (become an anchor first), "1"
     * (verify the real name first) or "2" (publish).
     */
    @Override
    public void livePublishEnterBeginToShow() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().livePublishEnterBeginToShow(new MemberIdRequest(memberId), new ResultResponseListener<LiveEnterResponse>() {
            @Override
            public void success(LiveEnterResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                mView.LiveEnterHandler(result.getType());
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
}
