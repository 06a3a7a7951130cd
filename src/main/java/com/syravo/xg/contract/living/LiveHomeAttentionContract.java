/*
 * Pairs the view and presenter interfaces for the followed anchors' live scenes, with refresh and
 * load-more on the presenter side.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.network.models.responses.living.GetLiveHomeFollowPageInfoResponse;

import java.util.List;

/**
 * Live scenes of the anchors the member follows.
 */
public interface LiveHomeAttentionContract {

    interface LiveHomeAttentionView extends BaseView<LiveHomeAttentionPresenter> {

        /**
         * The list is typed as Object, so items of different kinds can share it.
         */
        void setData(List<Object> list);

        void clearData();

        void refreshFinish(boolean hasNoData);

        /**
         * Lets the presenter read the current item count from the view.
         */
        int getListSize();

        void updateAttention(int position, GetLiveHomeFollowPageInfoResponse.LiveSceneInfo liveSceneInfo);
    }

    interface LiveHomeAttentionPresenter extends BasePresenter {

        void refreshData();

        void loadMore();
    }
}
