/*
 * Declares the view and presenter for a merchant home tab. The presenter pages the shop product
 * list, claims a coupon by model through getcouponByid, and takes the shop decoration response.
 * The view receives list items and a coupon result paired with the coupon model it belongs to.
 */
package com.syravo.xg.contract;

import android.content.Context;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.models.MechtShopCouponListModel;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.ShopDecorateInfoResponse;

import java.util.List;

public interface MechatHomeContract {
    interface View extends BaseView<MechatHomePresenter> {
        void setAdapterData(List<Object> mDatas);
        void clearAdapterData();
        void finishLoad();
        void refreshCouponAdater(ReceiveCouponResponse receiveCouponResponse,MechtShopCouponListModel mechtShopCouponListModel);
        /**
         * The view exposes the decoration response and coupon list, the same two getters that
         * MechatContract.MatchPresenter declares.
         */
        ShopDecorateInfoResponse getShopDecorateInfoResponse();
        List<MechtShopCouponListModel> getMechtShopCouponList();
    }

    interface MechatHomePresenter extends BasePresenter {
        boolean isLoadding();
        void getShopProductList(Context mContext);
        void refreshData(Context mContext);

        void refreshCurData(Context mContext);

        void loadMore(Context mContext);
        void setRepStatusAndReqmsg(String allnum, String worknum);

        void initDataPara(String repMsg);
        void getcouponByid(MechtShopCouponListModel mechtShopCouponListModel);
        void setDecorateInfoResponse(ShopDecorateInfoResponse mshopDecorateInfoResponse);


    }
}
