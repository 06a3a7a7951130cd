/*
 * Builds the shop home tab list through MechatHomeContract.View. initDataPara,
 * setRepStatusAndReqmsg and optionally setDecorateInfoResponse are set first. refreshData asks the
 * view for decorate info when none was handed over. Page 0 of the list is the rows from headRows
 * followed by products, and later pages append products only. getcouponByid sends one coupon
 * request and passes the reply back to the view with the tapped coupon.
 */
package com.syravo.xg.presenterimpl;

import android.content.Context;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.MechatHomeContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.DecorateAreaListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.MechtShopCouponListModel;
import com.syravo.xg.models.MechtShopCouponModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.CouponByIdRequest;
import com.syravo.xg.network.models.requests.ShopProductRequest;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.ShopDecorateInfoResponse;
import com.syravo.xg.network.models.responses.ShopProductResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop home tab: the shop's coupons and the modules of the decorate areas that the shop page loaded, then its
 * recommended products (product list type "2"), ten a page.
 */
public class MechatHomePresenterImpl extends BasePresenterImpl<MechatHomeContract.View> implements MechatHomeContract.MechatHomePresenter {
    private MechatHomeContract.View view;
    private String mchtId;
    private String repStatus;
    private String reqMsg;
    /**
     * Decorate areas for the head rows. If this stays null, no module rows are added.
     */
    private ShopDecorateInfoResponse decorateInfoResponse;
    private int currentPage = 0;
    private boolean isLoadding = false;

    public MechatHomePresenterImpl(MechatHomeContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatHomeContract.View view) {
        this.view = view;
    }

    @Override
    public boolean isLoadding() {
        return isLoadding;
    }

    @Override
    public void initDataPara(String mchtId) {
        this.mchtId = mchtId;
    }

    @Override
    public void setRepStatusAndReqmsg(String repStatus, String reqMsg) {
        this.repStatus = repStatus;
        this.reqMsg = reqMsg;
    }

    @Override
    public void setDecorateInfoResponse(ShopDecorateInfoResponse mshopDecorateInfoResponse) {
        this.decorateInfoResponse = mshopDecorateInfoResponse;
    }

    @Override
    public void refreshData(Context mContext) {
        // Fetched from the view only when nothing was set, so a value given through
        // setDecorateInfoResponse takes precedence.
        if (decorateInfoResponse == null) {
            decorateInfoResponse = view.getShopDecorateInfoResponse();
        }
        currentPage = 0;
        getShopProductList(mContext);
    }

    @Override
    public void refreshCurData(Context mContext) {
        getShopProductList(mContext);
    }

    @Override
    public void loadMore(Context mContext) {
        currentPage++;
        getShopProductList(mContext);
    }

    /**
     * Rebuilt on each page 0 load: one coupon row wrapping all coupons if the view has any, then
     * every module of every decorate area, in order. For example, 3 coupons and two areas with 2
     * and 1 modules give 1 + 2 + 1 = 4 rows.
     */
    private List<Object> headRows() {
        List<Object> rows = new ArrayList<>();
        List<MechtShopCouponListModel> coupons = view.getMechtShopCouponList();
        // A null or empty coupon list adds no row, so the coupon row appears only when there is
        // something to show.
        if (coupons != null && !coupons.isEmpty()) {
            rows.add(new MechtShopCouponModel(coupons));
        }
        if (decorateInfoResponse != null && decorateInfoResponse.getDecorateAreaList() != null) {
            for (DecorateAreaListModel area : decorateInfoResponse.getDecorateAreaList()) {
                rows.addAll(area.getDecorateModuleList());
            }
        }
        return rows;
    }

    @Override
    public void getShopProductList(Context mContext) {
        if (!isViewActive() || isLoadding) {
            return;
        }
        // A shop with repStatus "2" shows only its message row, without head rows, and sends no
        // request. This check comes before isLoadding is set, so it never blocks later loads.
        if ("2".equals(repStatus)) {
            EmptyPage emptyPage = EmptyPage.getEmptyInstance();
            emptyPage.setRepMsg(reqMsg);
            List<Object> closed = new ArrayList<>();
            closed.add(emptyPage);
            view.clearAdapterData();
            view.setAdapterData(closed);
            view.finishLoad();
            return;
        }
        ShopProductRequest request = new ShopProductRequest();
        request.setMchtId(mchtId);
        request.setMemberId(UserSpreManager.getInstance().getUserId());
        request.setCurrentPage(String.valueOf(currentPage));
        request.setType("2");
        isLoadding = true;
        view.addSubscription(new InterfaceManager().getShopProductList(request, new ResultResponseListener<ShopProductResponse>() {
            @Override
            public void success(ShopProductResponse response, String count, String msg, String data) {
                isLoadding = false;
                if (!isViewActive()) return;
                List<Object> items = new ArrayList<>();
                // Page 0 starts with the head rows, so products follow coupons and modules. Later
                // pages add products only.
                if (currentPage == 0) {
                    view.clearAdapterData();
                    items.addAll(headRows());
                }
                items.addAll(response.getDataList());
                // The empty placeholder appears only when page 0 has neither head rows nor
                // products.
                if (currentPage == 0 && items.isEmpty()) {
                    items.add(EmptyPage.getEmptyInstance());
                }
                view.setAdapterData(items);
                view.finishLoad();
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                isLoadding = false;
                if (!isViewActive()) return;
                // On a page 0 failure the head rows still show, with an error row after them.
                // Later pages keep their rows and step the page back by one.
                if (currentPage == 0) {
                    List<Object> rows = headRows();
                    rows.add(EmptyPage.getEroorInstance());
                    view.clearAdapterData();
                    view.setAdapterData(rows);
                } else {
                    currentPage--;
                }
                view.finishLoad();
            }
        }));
    }

    @Override
    public void getcouponByid(final MechtShopCouponListModel mechtShopCouponListModel) {
        String memberId = UserSpreManager.getInstance().getUserId();
        // Only the coupon id and member id vary per call; the other three arguments are fixed.
        CouponByIdRequest request = new CouponByIdRequest("0", "", mechtShopCouponListModel.getCouponId(), memberId, "");
        view.showLoading();
        view.addSubscription(new InterfaceManager().addReceiveCoupon(request, new ResultResponseListener<ReceiveCouponResponse>() {
            @Override
            public void success(ReceiveCouponResponse response, String count, String msg, String data) {
                if (!isViewActive()) return;
                view.hideLoading();
                // The reply is handed to the view together with the coupon model that was tapped.
                view.refreshCouponAdater(response, mechtShopCouponListModel);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) return;
                view.hideLoading();
                // The failure message is toasted regardless of isShowMsg.
                view.showToast(msg);
            }
        }));
    }
}
