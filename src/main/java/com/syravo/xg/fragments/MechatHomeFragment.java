/*
 * Shows one shop's home list in a pull-to-refresh, auto-load-more list and serves as the view half
 * of MechatHomeContract. afterView passes the shop id to the presenter, wires the adapter and
 * refresh callbacks, and starts the first refresh. The presenter fills rows through
 * clearAdapterData, setAdapterData and finishLoad, and reads the decorate info and coupon list
 * held by the host MechatActivity. Coupon taps pass through a login check and a collected-shop
 * check, and a coupon can wait in pendingCoupon until getCoupon runs. Area taps are routed by
 * their link type.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.activities.MechatActivity;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.MechatHomeAdapter;
import com.syravo.xg.contract.MechatHomeContract;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.MechtShopCouponListModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.ShoppingMallDataMode;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.ShopDecorateInfoResponse;
import com.syravo.xg.presenterimpl.MechatHomePresenterImpl;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * Home tab of the shop page: coupons, decorate areas and recommended products. Claiming a coupon
 * needs a logged-in member who has collected the shop; the shop is collected first, then the coupon
 * is claimed.
 */
@EFragment(R.layout.fragment_mechat_list)
public class MechatHomeFragment extends BaseFragment implements MechatHomeContract.View {
    @ViewById
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    MechatHomeAdapter adapter;
    /**
     * A coupon tapped while the shop was not yet collected; it is held until getCoupon claims it
     * and clears it.
     */
    private MechtShopCouponListModel pendingCoupon;
    MechatHomeContract.MechatHomePresenter presenter;

    {
        // The presenter object is not kept here; the field is assigned only in setPresenter.
        new MechatHomePresenterImpl(this);
    }

    @AfterViews
    void afterView() {
        // Needs an arguments bundle holding "mchtId"; if the bundle is missing, getArguments() is
        // null and this throws.
        presenter.initDataPara(getArguments().getString("mchtId"));
        adapter = new MechatHomeAdapter(adapterClickListener, () -> presenter.refreshCurData(getActivity()));
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                presenter.refreshData(getActivity());
            }

            @Override
            public void onLoadMoreBegin() {
                presenter.loadMore(getActivity());
            }
        });
        presenter.refreshData(getActivity());
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int position, Object item) {
            if (item instanceof ShoppingMallDataMode) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", ((ShoppingMallDataMode) item).getProductId());
                startActivity(intent);
            }
        }

        @Override
        public void setOnViewClickListener(Object item) {
            // Only coupons with msgType "0" are claimable; refreshCouponAdater switches a claimed
            // one to "1", so tapping it again does nothing. The cast below requires the host to be
            // a MechatActivity.
            if (item instanceof MechtShopCouponListModel && "0".equals(((MechtShopCouponListModel) item).getMsgType())) {
                MechatActivity activity = (MechatActivity) getActivity();
                // A null or empty user id means no one is logged in, so the login screen opens and
                // the tapped coupon is not remembered.
                if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                    activity.intentLogin();
                } else if (activity.isCollectMecht()) {
                    presenter.getcouponByid((MechtShopCouponListModel) item);
                } else {
                    // Only the latest tapped coupon is kept; a second tap before getCoupon runs
                    // replaces the first.
                    pendingCoupon = (MechtShopCouponListModel) item;
                    activity.collectuonShop();
                }
            } else if (item instanceof ModuleMapListModel && !TextUtils.isEmpty(((ModuleMapListModel) item).getLinkType())) {
                ModuleMapListModel area = (ModuleMapListModel) item;
                // linkType must be integer text, because Integer.valueOf throws
                // NumberFormatException otherwise; the host must also be a BaseActivity.
                new IntentMethod().intentResourceStateDecorationMethod((BaseActivity) getActivity(), Integer.valueOf(area.getLinkType()), area.getLinkValue(), area.getLinkUrl(), area);
            }
        }
    };

    public void refreshData() {
        presenter.refreshData(getActivity());
    }

    public void notifyChildMechatStatu(String repStatus, String reqMsg) {
        presenter.setRepStatusAndReqmsg(repStatus, reqMsg);
    }

    public void getCoupon() {
        // Claims at most once: the field is cleared right after the request is started, and
        // nothing happens when no coupon is pending.
        if (pendingCoupon != null) {
            presenter.getcouponByid(pendingCoupon);
            pendingCoupon = null;
        }
    }

    public void setAdapterNotify(ShopDecorateInfoResponse shopDecorateInfoResponse) {
        presenter.setDecorateInfoResponse(shopDecorateInfoResponse);
        // adapter is null until afterView has run; before then the response is only stored in the
        // presenter, and afterView's own refresh comes later.
        if (adapter != null) {
            presenter.refreshData(getActivity());
        }
    }

    @Override
    public void refreshCouponAdater(ReceiveCouponResponse receiveCouponResponse, MechtShopCouponListModel mechtShopCouponListModel) {
        // Success needs both flags. On success the coupon model is updated in place and the whole
        // list is redrawn; otherwise the response content is shown as the toast.
        if (receiveCouponResponse.isMark() && receiveCouponResponse.isCanReceive()) {
            mechtShopCouponListModel.setMsgType("1");
            adapter.notifyDataSetChanged();
            showToast("领取成功");
        } else {
            showToast(receiveCouponResponse.getContent());
        }
    }

    @Override
    public ShopDecorateInfoResponse getShopDecorateInfoResponse() {
        // Both getters read state held by the host MechatActivity, so the presenter sees the
        // activity's current data; the cast throws if the host is some other activity.
        return ((MechatActivity) getActivity()).getShopDecorateInfoResponse();
    }

    @Override
    public List<MechtShopCouponListModel> getMechtShopCouponList() {
        return ((MechatActivity) getActivity()).getMechtShopCouponList();
    }

    public void scrollToTop() {
        mAutoLoadRecycler.scrollTop();
    }

    @Override
    public void setAdapterData(List<Object> mDatas) {
        adapter.addAll(mDatas);
    }

    @Override
    public void clearAdapterData() {
        adapter.clear();
    }

    @Override
    public void finishLoad() {
        mAutoLoadRecycler.refreshCompleted();
        // A row count that is a multiple of ten (0, 10, 20) leaves load-more on; any other count,
        // such as 14, marks the list fully loaded.
        mAutoLoadRecycler.setLoadAll(adapter.size() % 10 != 0);
        if (getActivity() instanceof MechatActivity) {
            ((MechatActivity) getActivity()).finishLoadmore();
        }
    }

    @Override
    public void setPresenter(MechatHomeContract.MechatHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }
}
