/*
 * Declares the view and presenter for a tabbed home screen, where getData on the presenter leads
 * to WeiTaoCatalog tabs, a help image URL or an empty state on the view.
 */
package com.syravo.xg.contract;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.network.models.responses.WeiTaoCatalog;

import java.util.List;

public interface HomeTaobaoKeContract {
    interface View extends BaseView<TaobaokePresenter> {


        void setupTabLayout(List<WeiTaoCatalog> weiTaoCatalogs);
        void setHelpPicture(String imgUrl);
        void showEmptyView(boolean networkOff);
        void hideEmptyView();
    }

    interface TaobaokePresenter extends BasePresenter {

        void getData();
    }
}
