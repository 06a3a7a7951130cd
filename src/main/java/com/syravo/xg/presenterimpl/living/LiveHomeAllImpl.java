/*
 * Pages through the live scenes of the column set by setParam. refreshData goes back to page 1 and
 * raises loadGeneration, so replies to earlier requests are ignored, and loadMoreData requests
 * currentPage. Each request copies the page and generation it was sent with. currentPage moves on
 * only after a page that brought scenes. Both callbacks stop the loading and refresh indicators.
 */
package com.syravo.xg.presenterimpl.living;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.living.LiveHomeAllContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.models.EmptyData;
import com.syravo.xg.models.TopItemModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.LiveChildRequest;
import com.syravo.xg.network.models.responses.living.LiveChildPageResponse;

import java.util.List;

/**
 * One live channel, 10 scenes a page. The first page also carries the announced scenes, shown as
 * one head row.
 */
public class LiveHomeAllImpl extends BasePresenterImpl<LiveHomeAllContract.LiveHomeAllView> implements LiveHomeAllContract.LiveHomeAllPresenter {
    private static final int PAGE_SIZE = 10;
    private LiveHomeAllContract.LiveHomeAllView mView;
    /**
     * Sent to the server as a string in the request's columnId.
     */
    private int channelId;
    private String name;
    private int currentPage = 1;
    private int loadGeneration;

    public LiveHomeAllImpl(LiveHomeAllContract.LiveHomeAllView v) {
        super(v);
    }

    @Override
    public void getView(LiveHomeAllContract.LiveHomeAllView view) {
        mView = view;
    }

    public void setParam(int channelId, String name) {
        this.channelId = channelId;
        this.name = name;
    }

    public void getHomePageInfo() {
        final int page = currentPage;
        final int generation = loadGeneration;
        LiveChildRequest request = new LiveChildRequest();
        request.columnId = String.valueOf(channelId);
        request.currentPage = page;
        request.pageSize = PAGE_SIZE;
        mView.addSubscription(new InterfaceManager().getHomePageInfo(request, new ResultResponseListener<LiveChildPageResponse>() {
            @Override
            public void success(LiveChildPageResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                mView.hideLoading();
                mView.refreshFinish();
                List<LiveChildPageResponse.LiveSceneViewListBean> scenes = result.getLiveSceneViewList();
                // Only page 1 clears the list and adds the notices, wrapped in one TopItemModel,
                // when there are any.
                if (page == 1) {
                    mView.clearAdapter();
                    if (result.getNoticeList() != null && !result.getNoticeList().isEmpty()) {
                        mView.setAdaapterNoticeList(new TopItemModel(result.getNoticeList()));
                    }
                }
                if (scenes != null && !scenes.isEmpty()) {
                    mView.setAdapterLivingList(scenes);
                    // For example, page 1 with 10 scenes sets currentPage to 2. A page with no
                    // scenes leaves it unchanged.
                    currentPage = page + 1;
                } else if (page == 1) {
                    mView.setEmptyPage(new EmptyData());
                }
                // Fewer than 10 scenes, or null, mark the end. For example, 7 scenes on page 2
                // calls setLoadAll.
                if (scenes == null || scenes.size() < PAGE_SIZE) {
                    mView.setLoadAll();
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                // currentPage is left unchanged on failure, so the same page is asked for again.
                mView.hideLoading();
                mView.refreshFinish();
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    @Override
    public void refreshData() {
        currentPage = 1;
        loadGeneration++;
        getHomePageInfo();
    }

    @Override
    public void loadMoreData() {
        getHomePageInfo();
    }
}
