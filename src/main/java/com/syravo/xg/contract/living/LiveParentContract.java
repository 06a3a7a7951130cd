/*
 * Pairs the view and presenter interfaces of the live home: the presenter loads the column list
 * and handles the start-live entry, and the view builds its tabs from that list.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.network.models.responses.living.LiveParentTabModel;

import java.util.List;

/**
 * Live home tabs (channels) and the entry to start a live.
 */
public interface LiveParentContract {

    interface ParentView extends BaseView<ParentPresenter> {

        void LiveEnterHandler(String type);

        void initTabLayout(List<LiveParentTabModel> responses);
    }

    interface ParentPresenter extends BasePresenter {

        void getHomePageColumnList();

        void livePublishEnterBeginToShow();
    }
}
