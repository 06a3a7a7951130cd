/*
 * Declares the view and presenter for a merchant info page. Shop info and collect state go to the
 * view, and connectServer starts customer-service contact. A customer-service software type string
 * is stored and read back through a setter and getter pair.
 */
package com.syravo.xg.contract;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.network.models.responses.MchtShopInfoResponse;

public interface MechatInfoContract {
    interface View extends BaseView<MechatInfoPresenter> {
        void setMechatView(MchtShopInfoResponse data);

        void setCollectView(boolean isCollect);

        void intentLogin();

    }

    interface MechatInfoPresenter extends BasePresenter {

        void getMchtShopInfo();

        void collectuonShop();

        void setCollect(boolean collect);

        void initMechatId(String mechId);

        void connectServer();

        boolean isCollect();
        void setCustomerServiceSoftType(String customerServiceSoftType);
        String getCustomerServiceSoftType();

    }
}
