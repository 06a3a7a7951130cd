/*
 * Declares the view and presenter for a merchant product list with the same paging shape as
 * MechatActiveContract but without the web-page jump. setMchtId carries the merchant id the
 * presenter works with.
 */
package com.syravo.xg.contract;

import android.content.Context;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;

import java.util.List;

public interface MechatAdvanceContract {
    interface View extends BaseView<MechatAdvancePresenter> {
        void setAdapterData(List<Object> mDatas);

        void clearAdapterData();

        void finishLoad();


    }

    interface MechatAdvancePresenter extends BasePresenter {
        boolean isLoadding();

        void getShopProductList(Context mContext);

        void refreshData(Context mContext);

        void refreshCurData(Context mContext);

        void setMchtId(String mechId);
        void loadMore(Context mContext);
        void setRepStatusAndReqmsg(String allnum, String worknum);

    }
}
