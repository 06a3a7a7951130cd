/*
 * Declares the view and presenter for a merchant product list. Unlike the other merchant lists it
 * takes no Context, adds filtering by resource tag, keyword, name and sort type, and lets the
 * presenter ask the view to scroll back to the top.
 */
package com.syravo.xg.contract;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;

import java.util.List;

public interface MechatProductContract {
    interface View extends BaseView<MechatProductPresenter> {
        void setAdapterData(List<Object> mDatas);
        void clearAdapterData();
        void finishLoad();
        void scrollToTop();


    }

    interface MechatProductPresenter extends BasePresenter {
        boolean isLoadding();

        void getShopProductList();

        void refreshData();

        void refreshCurData();

        void loadMore();
        void setRepStatusAndReqmsg(String allnum, String worknum);

        void setMchtId(String mchtId);

        void requestDatabyParam(String resourceTag,String keyWord,String name,String sorttype);
    }
}
