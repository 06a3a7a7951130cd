/*
 * Declares the view and presenter for a merchant shop page. It loads shop info and decoration
 * info, collects and shares the shop, and switches to login when needed. The presenter also
 * declares getters for the loaded responses, the coupon list, the merchant id and code set through
 * initDatapara, and the rep status.
 */
package com.syravo.xg.contract;

import android.content.Context;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.models.MechtShopCouponListModel;
import com.syravo.xg.network.models.responses.MchtShopInfoResponse;
import com.syravo.xg.network.models.responses.ShopDecorateInfoResponse;

import java.util.List;

public interface MechatContract {
    interface View extends BaseView<MatchPresenter> {
        void setMechatView(MchtShopInfoResponse data);
        void setMechatHomeLoadData(boolean networkOff, ShopDecorateInfoResponse mechtshopShowCoupon);

        void setCollectView(boolean isCollect);

        void initViewPager(String type);

        void intentLogin();

        void showEmptyPage(String msg);

        void setBannerBack(String bannerBack);

        /**
         * Carries a chat id and message to child views; the child merchant presenters in this
         * package each take a pair of strings through setRepStatusAndReqmsg.
         */
        void notifyChildMechatStatu(String chatId,String reqMsg);
    }

    interface MatchPresenter extends BasePresenter {

        void getMchtShopInfo(Context mContext);

        void collectuonShop();

        void shareMechat(Context mContext);

        void setCollect(boolean collect);
        /**
         * Takes a Context, like getMchtShopInfo, while collecting and setting the collect flag
         * need none.
         */
        void getShopDecorateInfo(Context mContext);

        void initDatapara(String mchtid, String mchtCode);

        String getMchtId();
        String getMchtCode();
        String getRepStatus();
        ShopDecorateInfoResponse getShopDecorateInfoResponse();
        MchtShopInfoResponse getMchtShopInfoResponse();
        List<MechtShopCouponListModel> getMechtShopCouponList();

    }
}
