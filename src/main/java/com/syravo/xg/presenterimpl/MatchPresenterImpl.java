/*
 * Presenter for a shop page that drives a MechatContract.View. getView and initDatapara must run
 * before the request methods, because those read the stored view and mchtId. getMchtShopInfo
 * fetches and caches the shop info and collect flag, pushes its parts to the view, and then chains
 * getShopDecorateInfo, whose result is cached for the home tab. collectuonShop flips the cached
 * flag only after the server confirms. shareMechat and the getters read the cached info and return
 * nothing, empty or null until it has loaded.
 */
package com.syravo.xg.presenterimpl;

import android.content.Context;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.MechatContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.MechtShopCouponListModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.AttentionMchtRequest;
import com.syravo.xg.network.models.requests.MchtShopInfoRequest;
import com.syravo.xg.network.models.requests.ShopDecorateInfoRequest;
import com.syravo.xg.network.models.responses.MchtShopInfoResponse;
import com.syravo.xg.network.models.responses.ShopDecorateInfoResponse;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.dialog.ShareDialog;

import java.util.List;

/**
 * Shop page: the shop's info and tabs, then its decorate areas for the home tab; collecting and
 * sharing the shop.
 */
public class MatchPresenterImpl extends BasePresenterImpl<MechatContract.View> implements MechatContract.MatchPresenter {
    /**
     * Assigned only in getView. Every request method dereferences it, so calling one before
     * getView throws NullPointerException.
     */
    private MechatContract.View view;
    private String mchtId;
    private String mchtCode;
    /**
     * Cached from the last successful shop info load and null until then. While null, shareMechat
     * does nothing and getRepStatus returns an empty string.
     */
    private MchtShopInfoResponse mchtShopInfoResponse;
    private ShopDecorateInfoResponse shopDecorateInfoResponse;
    /**
     * Local collect state. It is seeded from the shop info and flipped after each confirmed
     * collect request.
     */
    private boolean collect;

    public MatchPresenterImpl(MechatContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatContract.View view) {
        this.view = view;
    }

    @Override
    public void initDatapara(String mchtid, String mchtCode) {
        this.mchtId = mchtid;
        this.mchtCode = mchtCode;
    }

    @Override
    public void getMchtShopInfo(Context mContext) {
        MchtShopInfoRequest request = new MchtShopInfoRequest();
        request.setMchtId(mchtId);
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        view.showLoading();
        view.addSubscription(new InterfaceManager().getMchtShopInfo(request, new ResultResponseListener<MchtShopInfoResponse>() {
            @Override
            public void success(MchtShopInfoResponse result, String returnSize, String extra1, String extra2) {
                // The view may be gone when the reply arrives. In that case nothing touches it,
                // and the loading indicator is not hidden.
                if (!isViewActive()) {
                    return;
                }
                view.hideLoading();
                mchtShopInfoResponse = result;
                // The flag is seeded here. If collectuonShop runs before this load completes, it
                // sees false and sends type "1".
                collect = result.isCollectuonShop();
                view.setMechatView(result);
                view.setBannerBack(result.getBannerBack());
                view.initViewPager(result.getIsShowStoryTab());
                view.notifyChildMechatStatu(result.getRepStatus(), result.getReqMsg());
                // Decorate info is requested only after shop info succeeds, so a failed shop load
                // leaves the home tab without any decorate result.
                getShopDecorateInfo(mContext);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                view.hideLoading();
                // A failure replaces the page with an empty page carrying the server message, and
                // no decorate request follows.
                view.showEmptyPage(msg);
            }
        }));
    }

    @Override
    public void getShopDecorateInfo(Context mContext) {
        // Reached from the shop info success path; it shows no loading indicator of its own.
        ShopDecorateInfoRequest request = new ShopDecorateInfoRequest();
        request.setMchtId(mchtId);
        view.addSubscription(new InterfaceManager().getShopDecorateInfo(request, new ResultResponseListener<ShopDecorateInfoResponse>() {
            @Override
            public void success(ShopDecorateInfoResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                // Cached so getShopDecorateInfoResponse can hand it to the home tab later. A
                // failure leaves any earlier value in place.
                shopDecorateInfoResponse = result;
                view.setMechatHomeLoadData(true, result);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                // Passing false with null tells the view this load failed; the error text is then
                // routed through handleErrorMsg.
                view.setMechatHomeLoadData(false, null);
                view.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    /**
     * Collects the shop, or cancels the collection; a guest is sent to log in.
     */
    @Override
    public void collectuonShop() {
        if (!UserSpreManager.getInstance().isUserLoad()) {
            view.intentLogin();
            return;
        }
        // The target is the opposite of the current state. A collected shop (true) sends type "2",
        // and an uncollected one sends "1".
        final boolean target = !collect;
        AttentionMchtRequest request = new AttentionMchtRequest();
        request.setMchtId(mchtId);
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        request.setType(target ? "1" : "2");
        view.addSubscription(new InterfaceManager().attentionMcht(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                // State changes only on success, so a failed request leaves both the flag and the
                // cached response as they were.
                setCollect(target);
                // Keeps the cached response in step with the flag. It is null if the shop info
                // never loaded.
                if (mchtShopInfoResponse != null) {
                    mchtShopInfoResponse.setCollectuonShop(target);
                }
                view.setCollectView(target);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                view.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    @Override
    public void shareMechat(Context mContext) {
        // Sharing needs the cached title, address and logo, so nothing happens before the shop
        // info loads.
        if (mchtShopInfoResponse == null) {
            return;
        }
        String title = mchtShopInfoResponse.getShopName();
        String url = mchtShopInfoResponse.getShareUrl();
        String logo = mchtShopInfoResponse.getShopLogo();
        ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.show();
        // Both options pass the shop name as both title and description, then close the dialog
        // after starting the share.
        shareDialog.setOnWechatClickListener(v -> {
            Tool.shareWechat(title, title, url, logo, true);
            shareDialog.dismiss();
        });
        shareDialog.setOnWechatMomentsClickListener(v -> {
            Tool.shareWechatMomentsWebPage(title, title, url, logo);
            shareDialog.dismiss();
        });
    }

    @Override
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    @Override
    public String getMchtId() {
        return mchtId;
    }

    @Override
    public String getMchtCode() {
        return mchtCode;
    }

    @Override
    public String getRepStatus() {
        // Returns an empty string, not null, before the shop info loads, so callers can compare it
        // without a null check.
        return mchtShopInfoResponse == null ? "" : mchtShopInfoResponse.getRepStatus();
    }

    @Override
    public ShopDecorateInfoResponse getShopDecorateInfoResponse() {
        return shopDecorateInfoResponse;
    }

    @Override
    public MchtShopInfoResponse getMchtShopInfoResponse() {
        return mchtShopInfoResponse;
    }

    @Override
    public List<MechtShopCouponListModel> getMechtShopCouponList() {
        // Returns null rather than an empty list while the shop info has not loaded.
        return mchtShopInfoResponse == null ? null : mchtShopInfoResponse.getMchtShopCouponList();
    }
}
