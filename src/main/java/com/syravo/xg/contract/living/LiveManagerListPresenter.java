/*
 * Loads the member's own live scenes page by page into LiveManagerListView. refhreshData restarts
 * from page 1 and bumps a generation counter, while loadMore asks for whatever page currentPage
 * holds. Each request keeps the page and generation it was sent with. Its reply is ignored once
 * the view is inactive or a newer refresh has begun, so a late reply cannot mix old pages into a
 * fresh list.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BaseVPPresenter;
import com.syravo.xg.contract.living.view.LiveManagerListView;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.LivingGetLiveSceneListRequest;
import com.syravo.xg.network.models.responses.living.LiveSceneListBean;
import com.syravo.xg.network.models.responses.living.LivingGetLiveSceneListResponse;

import java.util.List;

/**
 * The member's own live scenes, 10 a page from page 1.
 */
public class LiveManagerListPresenter extends BaseVPPresenter<LiveManagerListView> {
    private static final int PAGE_SIZE = 10;
    private int currentPage = 1;
    /**
     * Raised by each refresh; replies carrying an older value are dropped.
     */
    private int loadGeneration;

    public LiveManagerListPresenter(LiveManagerListView view) {
        super(view);
    }

    public void refhreshData() {
        currentPage = 1;
        loadGeneration++;
        getLiveSceneList();
    }

    public void loadMore() {
        getLiveSceneList();
    }

    private void getLiveSceneList() {
        // Copied into finals so the callback sees this request's values, not later changes to the
        // fields.
        final int page = currentPage;
        final int generation = loadGeneration;
        LivingGetLiveSceneListRequest request = new LivingGetLiveSceneListRequest();
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.currentPage = page;
        request.pageSize = PAGE_SIZE;
        new InterfaceManager().getLiveSceneList(request, new ResultResponseListener<LivingGetLiveSceneListResponse>() {
            @Override
            public void success(LivingGetLiveSceneListResponse result, String localData, String message, String flag) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                getView().refhreshCompelete();
                List<LiveSceneListBean> scenes = result.getLiveSceneList();
                // On page 1 the adapter is cleared first; an empty first page shows the empty view
                // and stops there.
                if (page == 1) {
                    getView().clearAdapter();
                    if (scenes == null || scenes.isEmpty()) {
                        getView().showEmpyView();
                        return;
                    }
                }
                if (scenes != null && !scenes.isEmpty()) {
                    getView().addPageData(scenes);
                    // The page only advances on a non-empty reply, so the next loadMore asks again
                    // for a page that came back empty.
                    currentPage = page + 1;
                }
                // A reply with fewer than 10 items marks the end; e.g. 25 scenes arrive as 10, 10,
                // 5, and loadAll fires after the third page.
                if (scenes == null || scenes.size() < PAGE_SIZE) {
                    getView().loadAll();
                }
            }

            @Override
            public void fialed(String errorCode, String message, boolean isShowMsg) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                getView().refhreshCompelete();
                getView().handleErrorMsg(isShowMsg, errorCode, message);
            }
        });
    }
}
