/*
 * Keeps the state of one shop's info page between calls, and initMechatId must set the shop id
 * before getMchtShopInfo or collectuonShop builds a request. getMchtShopInfo fills collect,
 * customerServiceSoftType and shopName from the server reply and hands the reply to the view.
 * collectuonShop reads collect to pick the request type and flips it when the server accepts.
 * connectServer passes the stored id and shop name to the chat screen. Both network calls are
 * registered through the view's addSubscription.
 */
package com.syravo.xg.presenterimpl;

import android.text.TextUtils;

import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.MechatInfoContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.AttentionMchtRequest;
import com.syravo.xg.network.models.requests.MchtShopInfoRequest;
import com.syravo.xg.network.models.responses.MchtShopInfoResponse;

/**
 * Shop info page: loads the shop, collects or uncollects it (login needed), and opens the shop's
 * customer-service chat.
 */
public class MechatInfoPresenterImpl extends BasePresenterImpl<MechatInfoContract.View> implements MechatInfoContract.MechatInfoPresenter {
    /**
     * Set only by getView, not by the constructor, so getView must be called before any method
     * here that touches the view.
     */
    private MechatInfoContract.View view;
    private String mchtId;
    /**
     * Starts as "" so that connectServer passes an empty name, not null, before the shop info has
     * loaded.
     */
    private String shopName = "";
    /**
     * Tells whether the member has collected the shop. It is set from the server reply or by
     * setCollect, and flipped after each accepted collect request.
     */
    private boolean collect;
    private String customerServiceSoftType;

    public MechatInfoPresenterImpl(MechatInfoContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void initMechatId(String mechId) {
        this.mchtId = mechId;
    }

    @Override
    public void getMchtShopInfo() {
        MchtShopInfoRequest request = new MchtShopInfoRequest();
        request.setMchtId(mchtId);
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        view.showLoading();
        view.addSubscription(new InterfaceManager().getMchtShopInfo(request, new ResultResponseListener<MchtShopInfoResponse>() {
            @Override
            public void success(MchtShopInfoResponse response, String count, String msg, String data) {
                // Drops the reply once the view is no longer active, so no view call reaches a
                // closed page.
                if (!isViewActive()) return;
                view.hideLoading();
                collect = response.isCollectuonShop();
                customerServiceSoftType = response.getCustomerServiceSoftType();
                shopName = response.getShopName();
                view.setMechatView(response);
                view.setCollectView(collect);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) return;
                view.hideLoading();
                view.showToast(msg);
            }
        }));
    }

    @Override
    public void collectuonShop() {
        // A guest with no user id is sent to login and no request goes out.
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            view.intentLogin();
            return;
        }
        AttentionMchtRequest request = new AttentionMchtRequest();
        request.setMchtId(mchtId);
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        // Sends "2" when the shop is already collected and "1" when it is not, so one call both
        // collects and uncollects. For example, collect true sends "2", and a successful reply
        // then sets collect to false.
        request.setType(collect ? "2" : "1");
        view.addSubscription(new InterfaceManager().attentionMcht(request, new ResultResponseListener<String>() {
            @Override
            public void success(String data, String count, String msg, String extra) {
                // The flag flips even when the view has gone, so it stays in step with the server
                // for the next call.
                collect = !collect;
                if (isViewActive()) {
                    view.setCollectView(collect);
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (isViewActive()) {
                    view.showToast(msg);
                }
            }
        }));
    }

    @Override
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    @Override
    public boolean isCollect() {
        return collect;
    }

    @Override
    public void connectServer() {
        // Uses whatever shopName holds at the time, which is "" until getMchtShopInfo has
        // succeeded.
        ChatListActivity.start(mchtId, shopName);
    }

    @Override
    public void setCustomerServiceSoftType(String customerServiceSoftType) {
        this.customerServiceSoftType = customerServiceSoftType;
    }

    @Override
    public String getCustomerServiceSoftType() {
        return customerServiceSoftType;
    }
}
