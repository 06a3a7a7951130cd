/*
 * Declares the view and presenter for a merchant activity list. The presenter pages the data with
 * refreshData, refreshCurData and loadMore. The view receives list items, a load-finished signal
 * and a request to open a web page with a title and URL.
 */
package com.syravo.xg.contract;

import android.content.Context;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;

import java.util.List;

public interface MechatActiveContract {
    interface View extends BaseView<MechatActivePresenter> {
        void setAdapterData(List<Object> mDatas);

        void clearAdapterData();

        void finishLoad();

        void intentWebView(String title,String url);


    }

    interface MechatActivePresenter extends BasePresenter {
        boolean isLoadding();

        void getActivityUrl(String activityId);

        void refreshData(Context mContext);

        void refreshCurData(Context mContext);

        void setMechId(String mechId);
        void loadMore(Context mContext);

        void getShopActivityList();
        void setRepStatusAndReqmsg(String allnum, String worknum);
    }
}
