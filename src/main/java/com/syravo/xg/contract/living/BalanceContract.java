/*
 * Pairs the view and presenter interfaces of one live scene's paged commission list; BalanceView
 * is bound to BalancePresenter through BaseView's type argument.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.models.CommissionListModel;

import java.util.List;

/**
 * Paged commission list of one live scene.
 */
public interface BalanceContract {

    interface BalanceView extends BaseView<BalancePresenter> {

        void refreshFinish();

        void setAdapterData(List<CommissionListModel> data);

        void clearAdapter();

        void loadAll();

        void setEmptyPage(boolean isShow);
    }

    interface BalancePresenter extends BasePresenter {

        /**
         * Takes the scene id together with a balance type, both as plain strings.
         */
        void setLiveSceneId(String liveSceneId, String balanceType);

        void getLiveCommissionList();

        void refreshData();

        void loadMoreData();
    }
}
