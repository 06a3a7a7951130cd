/*
 * Declares the view and presenter for a merchant story page that loads and refreshes the shop
 * story detail with a Context; it has no loadMore, unlike the other merchant lists.
 */
package com.syravo.xg.contract;

import android.content.Context;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;

import java.util.List;

public interface MechatStoryContract {
    interface View extends BaseView<MechatStoryPresenter> {
        void setAdapterData(List<Object> mDatas);
        void clearAdapterData();
        void finishLoad();


    }

    interface MechatStoryPresenter extends BasePresenter {
        boolean isLoadding();

        void getshopStoryDetail(Context mContext);

        void refreshData(Context mContext);
        void setMchtId(String mechId);
        void setRepStatusAndReqmsg(String allnum, String worknum);

    }
}
