/*
 * Presenter for the product panel of a live room, which does paged loading, building the sku
 * choice, and the cart or order requests. Paging shares currentPage and loadGeneration. A refresh
 * bumps the generation so that replies from older loads are ignored, and a page counts as loaded
 * only when its reply succeeds. selectedValues keeps each product's picked property values across
 * calls, so computeData must run before appGetProductSkuInfo so that the request carries every
 * pick. A buy-now add chains into getPayOrderInfo, which passes the cart result on to the order
 * screen.
 */
package com.syravo.xg.presenterimpl.living.player;

import android.text.TextUtils;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.living.LivePlayerProductListContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.AddShopCarRequest;
import com.syravo.xg.network.models.requests.PayOrderInfoRequset;
import com.syravo.xg.network.models.requests.SkuRequest;
import com.syravo.xg.network.models.requests.living.PlayerProductRequest;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.network.models.responses.SkuModel;
import com.syravo.xg.network.models.responses.living.LivePlayerProductResponse;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Products on sale in a live room, 10 a page from page 0; the member picks a value of each
 * property, and the chosen sku goes to the cart or straight to an order.
 */
public class LivePlayerProductLisetImpl extends BasePresenterImpl<LivePlayerProductListContract.ProductListView> implements LivePlayerProductListContract.ProductListPresenter {
    private static final int PAGE_SIZE = 10;
    private LivePlayerProductListContract.ProductListView mView;
    /**
     * Index of the next page to request, starting at 0; it advances only in the success callback
     * of the current generation.
     */
    private int currentPage = 0;
    /**
     * Each request captures this value when it starts, and a reply is handled only if the value is
     * unchanged when the reply comes back.
     */
    private int loadGeneration;
    /**
     * Keyed by product id; each inner map goes from property id to the picked value id, in the
     * order the properties were first picked.
     */
    private final Map<String, Map<String, String>> selectedValues = new HashMap<>();

    public LivePlayerProductLisetImpl(LivePlayerProductListContract.ProductListView v) {
        super(v);
    }

    @Override
    public void getView(LivePlayerProductListContract.ProductListView view) {
        mView = view;
    }

    @Override
    public void liveSccenePlayerProductList(String liveSceneId) {
        // The page and generation are copied into finals so the callback knows which page it asked
        // for, even if a refresh changes the fields meanwhile.
        final int page = currentPage;
        final int generation = loadGeneration;
        PlayerProductRequest request = new PlayerProductRequest();
        request.liveSceneId = liveSceneId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.currentPage = page;
        mView.addSubscription(new InterfaceManager().liveSccenePlayerProductList(request, new ResultResponseListener<List<LivePlayerProductResponse>>() {
            @Override
            public void success(List<LivePlayerProductResponse> result, String returnSize, String extra1, String extra2) {
                // Example: page 0 is in flight with generation 0, then refhreshData raises the
                // generation to 1 and asks for page 0 again. The old reply sees 0 != 1 and
                // returns, so it neither fills the adapter nor moves currentPage.
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                mView.refhreshCompelete();
                mView.setLiveplayerProductAdapter(page, result);
                // Set from the captured page rather than incremented, so the next load asks for
                // the page after the one that just arrived.
                currentPage = page + 1;
                // A short page ends paging. For example, 7 results are fewer than 10, so loadAll
                // is called; exactly 10 leaves more loading open.
                if (result.size() < PAGE_SIZE) {
                    mView.loadAll();
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive() || generation != loadGeneration) {
                    return;
                }
                mView.refhreshCompelete();
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    @Override
    public void refhreshData(String liveSceneId) {
        // Resetting the page and then bumping the generation, in this order, makes the new request
        // ask for page 0 and orphans any reply still in flight.
        currentPage = 0;
        loadGeneration++;
        liveSccenePlayerProductList(liveSceneId);
    }

    @Override
    public void loadMoreProductList(String liveSceneId) {
        // Asks for whatever page currentPage points to, with no generation change, so a pending
        // refresh reply is still accepted.
        liveSccenePlayerProductList(liveSceneId);
    }

    /**
     * Adds the sku to the cart; buying now makes an order of the new cart row at once.
     */
    @Override
    public void appAddshoppingcart(AddShopCarRequest addShopCarRequest, boolean buyNow, String skuName) {
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().appAddshoppingcart(addShopCarRequest, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // With buyNow the toast and cart badge are skipped. The string returned by the
                // cart call goes on as the cart row ids for the order screen.
                if (buyNow) {
                    getPayOrderInfo(result);
                } else {
                    mView.showProductPoint();
                    mView.showToast("已加入购物车 " + (TextUtils.isEmpty(skuName) ? "" : skuName));
                }
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // Failures here go to an alert dialog with the server message, not to
                // handleErrorMsg as in the other requests.
                mView.showAlertDialog(msg);
            }
        }));
    }

    /**
     * Opens its own loading state, which the add-to-cart callback has just closed, and runs only
     * after a successful buy-now add.
     */
    private void getPayOrderInfo(String shopCardIds) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().appGerPayOrderInfo(new PayOrderInfoRequset(memberId, "1", "", "", ""), new ResultResponseListener<PayOrderInfoResponse>() {
            @Override
            public void success(PayOrderInfoResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // The cart ids from the add call are handed to the order screen together with the
                // order info returned here.
                mView.intentSureorder(result, "", shopCardIds);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    /**
     * Records the value picked (or dropped) for one property of the product and puts all values
     * picked so far, comma-separated, into the request.
     */
    @Override
    public SkuRequest computeData(LivePlayerProductResponse productResponse, SkuRequest skuRequest, boolean cancel) {
        // The per-product map is created on the first pick and is kept after that, so later picks
        // for the same product add to it.
        Map<String, String> values = selectedValues.get(productResponse.getId());
        if (values == null) {
            values = new LinkedHashMap<>();
            selectedValues.put(productResponse.getId(), values);
        }
        if (cancel) {
            // Cancelling a property that was never picked changes nothing in the map.
            values.remove(skuRequest.getPropId());
        } else {
            // Picking a new value for a property already picked replaces it in place, so its place
            // in the joined string stays the same.
            values.put(skuRequest.getPropId(), skuRequest.getPropValId());
        }
        // Example: pick c1 for colour, then s2 for size, and the request carries "c1,s2".
        // Re-picking colour as c3 gives "c3,s2", and cancelling colour leaves "s2". The single
        // value the caller set is replaced by this joined list.
        skuRequest.setPropValId(TextUtils.join(",", values.values()));
        return skuRequest;
    }

    @Override
    public void appGetProductSkuInfo(LivePlayerProductResponse productResponse, LivePlayerProductResponse.PropListBean propListBean, int position, SkuRequest skuRequest) {
        mView.addSubscription(new InterfaceManager().appGetProductSkuInfo(skuRequest, new ResultResponseListener<SkuModel>() {
            @Override
            public void success(SkuModel result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                // The reply updates the product object in place, so the row the view redraws shows
                // the new sku id and stock.
                productResponse.setSkuId(result.getSkuId());
                productResponse.setStock(result.getStock());
                // A blank sale price keeps the amount already on the product instead of clearing
                // it.
                if (!TextUtils.isEmpty(result.getSalePrice())) {
                    productResponse.setAmount(result.getSalePrice());
                }
                mView.notifyAdapterBydata(productResponse, position);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }
}
