/*
 * Declares the callbacks of a paged live scene management list: appending a page of scenes,
 * marking all as loaded, showing the empty state, ending a refresh and clearing the adapter.
 */
package com.syravo.xg.contract.living.view;

import com.syravo.xg.base.BaseVPView;
import com.syravo.xg.network.models.responses.living.LiveSceneListBean;

import java.util.List;

public interface LiveManagerListView extends BaseVPView {
    
    
    void addPageData(List<LiveSceneListBean> liveSceneList);

    void loadAll();

    void showEmpyView();

    void refhreshCompelete();

    void clearAdapter();
}
