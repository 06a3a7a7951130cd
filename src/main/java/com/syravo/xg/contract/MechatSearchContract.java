/*
 * Declares the view and presenter for a merchant product search. initParam takes the merchant id,
 * resource tag and keyword. The view gets MechatListModel items, or an empty view that tells a
 * network-off state apart from an empty result.
 */
package com.syravo.xg.contract;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.models.MechatListModel;

import java.util.List;

public interface MechatSearchContract {
    interface View extends BaseView<MechatSearchPresenter> {

        void setAdapterData(List<MechatListModel> mDatas);
        void clearAdapterData();
        void showEmptyView(boolean networkOff, boolean isEmpty);

    }

    interface MechatSearchPresenter extends BasePresenter {

        void initParam(String mechtId, String resourceTag, String keyWord);
        void getShopProductScreeningConditions(String name);
    }
}
