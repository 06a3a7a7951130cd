/*
 * Shows the products of one live scene in a paged, pull-to-refresh list and sends user actions
 * either to the hosting player activity or to a presenter. setPresenter and setLiveSceneId must
 * both run before initData asks for the first page. The presenter reports back through the view
 * methods: setLiveplayerProductAdapter appends each page or shows the empty state,
 * refhreshCompelete and loadAll end the refresh control's states, and intentSureorder opens order
 * confirmation. Price changes arriving from outside are written into the held rows by
 * changeProductPrice.
 */
package com.syravo.xg.fragments.living;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.ShoppingcarActivity_;
import com.syravo.xg.activities.SureOrderActivity_;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.adapters.living.LiveplayerProductNewAdapter;
import com.syravo.xg.contract.living.LivePlayerProductListContract;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.interfaces.LivePlayerProductListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ProductMapList;
import com.syravo.xg.models.socket.MessageProcutChangpruceModel;
import com.syravo.xg.network.models.requests.AddShopCarRequest;
import com.syravo.xg.network.models.requests.SkuRequest;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.network.models.responses.living.LivePlayerProductResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class LivePlayerProductFragment extends BaseCommonFragment implements LivePlayerProductListContract.ProductListView {
    LivePlayerProductListContract.ProductListPresenter presenter;
    private RecyclerView ryProduct;
    private SmartRefreshLayout smartrefresh;
    private LiveplayerProductNewAdapter playerProductAdapter;
    /**
     * Scene id sent with every presenter request; it stays null until setLiveSceneId is called.
     */
    private String liveSceneId;
    private RelativeLayout rl_top, rlRedpoint;
    /**
     * Stub for the empty state; emptyView becomes non-null once it has been inflated, because a
     * ViewStub can be inflated only once.
     */
    private ViewStub vsEmpy;
    private ImageView ivShappingcard;
    private View emptyView;

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    @Override
    protected void initView(View mainview) {
        ryProduct = mainview.findViewById(R.id.ry_product);
        vsEmpy = mainview.findViewById(R.id.vs_empy);
        rl_top = mainview.findViewById(R.id.rl_top);
        rlRedpoint = mainview.findViewById(R.id.rl_redpoint);
        ivShappingcard = mainview.findViewById(R.id.iv_shappingcard);
        smartrefresh = mainview.findViewById(R.id.smartrefresh);
        playerProductAdapter = new LiveplayerProductNewAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ryProduct.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation.
        ryProduct.setItemAnimator(null);
        ryProduct.setAdapter(playerProductAdapter);
    }

    @Override
    protected void initData() {
        // First-page load, which needs the presenter and scene id already set.
        presenter.liveSccenePlayerProductList(liveSceneId);
    }

    @Override
    protected void setViewClick() {
        smartrefresh.setOnRefreshListener(refreshlayout -> {
            // The adapter is emptied before the reload so the fresh first page is appended to an
            // empty list rather than after the old rows.
            playerProductAdapter.getData().clear();
            playerProductAdapter.notifyDataSetChanged();
            presenter.refhreshData(liveSceneId);
        });
        smartrefresh.setOnLoadMoreListener(refreshlayout -> {
            presenter.loadMoreProductList(liveSceneId);
        });
        rl_top.setOnClickListener(v -> {
            if (getActivity() instanceof LivingPlayerActivity) {
                LogUtil.E("closeProductFragment", "closeProductFragment----1");
                ((LivingPlayerActivity) getActivity()).closeProductFragment();
            }
        });
        // Logged-in users close the product panel and open the cart with "nothome" set; anyone
        // else is sent to login with "resultLogin" set.
        ivShappingcard.setOnClickListener(v -> {
            if (UserSpreManager.getInstance().isUserLoad()) {
                if (getActivity() instanceof LivingPlayerActivity) {
                    ((LivingPlayerActivity) getActivity()).closeProductFragment();
                }
                Intent shoppingCart = new Intent(getActivity(), ShoppingcarActivity_.class);
                shoppingCart.putExtra("nothome", true);
                startActivity(shoppingCart);
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        });
        //点击去产品详情页面
        playerProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's response is fetched by position and null-checked before its id goes to the
            // activity's product detail screen.
            LivePlayerProductResponse item = (LivePlayerProductResponse) adapter.getItem(position);
            if (item != null && getActivity() instanceof LivingPlayerActivity) {
                ((LivingPlayerActivity) getActivity()).intentProductDetail(item.getId());
            }
        });
    }

    @Override
    public void refhreshCompelete() {
        // Guards against the callback arriving before initView has bound the layout; both states
        // are finished because the same callback ends either a refresh or a load-more.
        if (smartrefresh != null) {
            smartrefresh.finishRefresh();
            smartrefresh.finishLoadMore();
        }
    }

    @Override
    public void loadAll() {
        // Marks the footer as having no more data, so further load-more gestures stop firing.
        smartrefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showProductPoint() {
    }

    @Override
    public void setLiveplayerProductAdapter(int page, List<LivePlayerProductResponse> livePlayerProductResponseList) {
        // Only an empty first page shows the empty state: page 0 with 0 items inflates or shows
        // it, while page 2 with 0 items hides it and appends nothing.
        if (page == 0 && livePlayerProductResponseList.size() == 0) {
            showEmptyPage();
        } else {
            hideEmptyPage();
            playerProductAdapter.addData(livePlayerProductResponseList);
        }
    }

    @Override
    public void intentSureorder(PayOrderInfoResponse orderInfoResponse, String activityType, String shopCardIds) {
        // Only the first product entry is priced: quantity 2 at sale price 19.5 gives 39.0,
        // formatted to two decimals and sent as both total and pay amount, while an empty list
        // leaves 0.0.
        double producePrice = 0.0;
        if (orderInfoResponse.getRows().getProductMapList().size() > 0) {
            ProductMapList productMapList = orderInfoResponse.getRows().getProductMapList().get(0);
            producePrice = productMapList.getQuantity() * productMapList.getSalePrice();
        }
        String payMentPrice = Tool.formatPrice(String.valueOf(producePrice), 2);
        ArrayList<Object> mallActivitiesMapLists = new ArrayList<>();
        Intent intent = new Intent(getActivity(), SureOrderActivity_.class);
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderDetail", orderInfoResponse);
        intent.putExtra("totalAmount", payMentPrice);
        intent.putExtra("payAmount", payMentPrice);
        intent.putExtra("couponAmount", "0");
        intent.putExtra("shopCardIds", shopCardIds);
        intent.putExtra("mermberPlatformCouponId", "");
        // An empty shop list, a "0" coupon and an empty coupon id are always sent with the order
        // details.
        intent.putExtra("shopList", (Serializable) mallActivitiesMapLists);
        startActivity(intent);
    }

    /**
     * Scans the rows for the first whose id matches the message's product id, sets its amount to
     * the new sale price, redraws only that row and stops; with no adapter, no rows or no match
     * nothing changes.
     */
    public void changeProductPrice(MessageProcutChangpruceModel messageBody) {

        if (playerProductAdapter == null) {
            return;
        }

        if (playerProductAdapter.getData().size() == 0) {
            return;
        }

        for (int i = 0; i < playerProductAdapter.getData().size(); i++) {
            LivePlayerProductResponse item = playerProductAdapter.getItem(i);
            if (item != null && item.getId().equals(messageBody.getProductId())) {
                item.setAmount(messageBody.getSalePrice());
                playerProductAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void showAlertDialog(String alertMsg) {
        // One-button notice whose positive listener only dismisses it; the content is set after
        // show.
        MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), false);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setLeftText("确定");
        myAlertDialog.setContent(alertMsg);
        myAlertDialog.setOnPositiveListener(v -> {
            myAlertDialog.dismiss();
        });
    }

    @Override
    public void setPresenter(LivePlayerProductListContract.ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void addSubscription(Subscription subscription) {

    }

    @Override
    public void handleErrorMsg(boolean showErrorDialog, String errorCode, String errorMsg) {
        onErrorHandle(showErrorDialog, errorCode, errorMsg);
    }

    @Override
    public void notifyAdapterBydata(LivePlayerProductResponse livePlayerProductResponse, int posi) {
        // Redraws the row at posi from the object the adapter already holds; the response argument
        // is not written into the adapter here.
        playerProductAdapter.notifyItemChanged(posi);
    }

    /**
     * The first call inflates the stub, which also makes it visible; later calls just switch the
     * stub's visibility back on.
     */
    private void showEmptyPage() {
        if (emptyView != null) {
            vsEmpy.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = vsEmpy.inflate();

    }

    /**
     * Before the first inflation there is nothing to hide.
     */
    private void hideEmptyPage() {
        if (emptyView != null) {
            vsEmpy.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_player_productlist;
    }

    /**
     * Product action callbacks: add to cart and buy now both call appAddshoppingcart and differ
     * only in the flag (true for buy now), and logged-out users go to login instead.
     */
    LivePlayerProductListener livePlayerProductListener = new LivePlayerProductListener() {
        @Override
        public void productClickListener(LivePlayerProductResponse data) {
            if (getActivity() instanceof LivingPlayerActivity) {
                ((LivingPlayerActivity) getActivity()).intentProductDetail(data.getId());
            }
        }

        @Override
        public void addShoppingcartListener(AddShopCarRequest addShopCartRequest, String skuname) {

            if (UserSpreManager.getInstance().isUserLoad()) {
                presenter.appAddshoppingcart(addShopCartRequest, false, skuname);
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        }

        @Override
        public void buyNowListener(AddShopCarRequest childAddShoppingCartRequst, String skuname) {
            if (UserSpreManager.getInstance().isUserLoad()) {
                presenter.appAddshoppingcart(childAddShoppingCartRequst, true, skuname);
            } else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        }

        @Override
        public void cancleSelect(LivePlayerProductResponse productResponse, LivePlayerProductResponse.PropListBean propListBean, int position) {
            // Clears the chosen value of one property: an empty value id and the cancel flag true
            // let the presenter compute the full SKU request before SKU info is fetched for the
            // row at position.
            SkuRequest skuRequest = new SkuRequest();
            skuRequest.setPropId(propListBean.getPropId());
            skuRequest.setId(productResponse.getId());
            skuRequest.setPropName(propListBean.getPropName());
            skuRequest.setPropValId("");
            skuRequest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
            SkuRequest skuRequest1 = presenter.computeData(productResponse, skuRequest, true);
            presenter.appGetProductSkuInfo(productResponse, propListBean, position, skuRequest1);

        }

        @Override
        public void onSelected(LivePlayerProductResponse productResponse, LivePlayerProductResponse.PropListBean propListBean, LivePlayerProductResponse.PropListBean.ValueListBean valueListBean, int position) {

            // Same as cancleSelect but with the chosen value id and the cancel flag false.
            SkuRequest skuRequest = new SkuRequest();
            skuRequest.setPropId(propListBean.getPropId());
            skuRequest.setId(productResponse.getId());
            skuRequest.setPropName(propListBean.getPropName());
            skuRequest.setPropValId(valueListBean.getPropvalueId());
            skuRequest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
            SkuRequest skuRequest1 = presenter.computeData(productResponse, skuRequest, false);
            presenter.appGetProductSkuInfo(productResponse, propListBean, position, skuRequest1);

        }

    };
}
