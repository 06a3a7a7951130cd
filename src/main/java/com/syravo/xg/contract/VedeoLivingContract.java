/*
 * Declares the view and presenter for a live-video home list. The presenter gets, refreshes and
 * pages the list. The view shows LivehomeItemModel items, a load-all signal, an empty page and a
 * live-entry code result.
 */
package com.syravo.xg.contract;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.models.LivehomeItemModel;

import java.util.List;

public interface VedeoLivingContract {
    interface View extends BaseView<ViewPresenter> {
        void setAdapterData(List<LivehomeItemModel> mDatas);

        void clearAdapter();

        void refreshFinish();

        void loadAll();

        void setEmptyPage(boolean networkOff);

        void LiveEnterHandler(String liveEnterCode);

    }

    interface ViewPresenter extends BasePresenter {

        void getLiveHomeList();

        void refreshData();

        void loadMoreData();
        void livePublishEnterBeginToShow();

    }
}
