package com.syravo.xg.contract.living;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.models.EmptyData;
import com.syravo.xg.models.TopItemModel;
import com.syravo.xg.network.models.responses.living.LiveChildPageResponse;

import java.util.List;

/**
 * One channel of the live home: its notices on top and a paged list of live scenes.
 */
public interface LiveHomeAllContract {

    interface LiveHomeAllView extends BaseView<LiveHomeAllPresenter> {

        void clearAdapter();

        void setAdaapterNoticeList(TopItemModel itemModel);

        void setAdapterLivingList(List<LiveChildPageResponse.LiveSceneViewListBean> list);

        void setEmptyPage(EmptyData emptyData);

        void setLoadAll();

        void refreshFinish();
    }

    interface LiveHomeAllPresenter extends BasePresenter {

        void refreshData();

        void loadMoreData();
    }
}
