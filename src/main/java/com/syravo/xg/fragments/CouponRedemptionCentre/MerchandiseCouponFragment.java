/*
 * Shows the coupons of one product type in a list and lets the user claim them. afterView either
 * shows the response passed in the arguments, when setIsloadFirst was called first, or requests
 * page "0" for the type in the arguments. Each row calls back through couponListener: its left
 * side opens the product and its right side acts on the coupon's msgType. A successful claim marks
 * the coupon "1" in place and redraws that row, so the next tap on it opens the product instead.
 */
package com.syravo.xg.fragments.CouponRedemptionCentre;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.MerchandiseCouponViewHold;
import com.syravo.xg.adapters.viewholder.MerchandiseCouponViewHold_;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.MerchandiseCouponListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.CouponByIdRequest;
import com.syravo.xg.network.models.requests.GetProductCouponListRequest;
import com.syravo.xg.network.models.responses.GetProductCouponListBean;
import com.syravo.xg.network.models.responses.GetProductCouponListResponse;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.views.widget.ToastUtil;

/**
 * One page of the product coupon screen: the coupons of the product type in
 * "merchandise_coupon_type_id". The first page shows the coupons of the parent's response; the
 * others ask for their type. The product side opens the product, the coupon side claims it or,
 * once claimed, opens the product to use it.
 */
public class MerchandiseCouponFragment extends BaseFragment {
    RecyclerView mRecycleView;
    TextView txtEmpty;

    /**
     * Must be set through setIsloadFirst before the view is bound, since afterView reads it once.
     */
    private boolean isLoadFirst = false;
    private CouponAdapter adapter;

    public void setIsloadFirst() {
        isLoadFirst = true;
    }

    void afterView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CouponAdapter(couponListener);
        mRecycleView.setAdapter(adapter);
        // Uses the response handed over in the arguments; with no arguments or no such entry,
        // afterView falls back to a request.
        GetProductCouponListResponse response = getArguments() == null ? null
                : (GetProductCouponListResponse) getArguments().getSerializable("ProductCouponListResponse");
        if (isLoadFirst && response != null) {
            showCoupons(response);
        } else {
            getCouponList();
        }
    }

    private void getCouponList() {
        GetProductCouponListRequest request = new GetProductCouponListRequest();
        request.setCurrentPage("0");
        // The member id comes from the cached login response here, while receiveCoupon takes
        // UserSpreManager's user id.
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        // An absent type id is sent as "".
        request.setProductTypeId(getArguments() == null ? "" : getArguments().getString("merchandise_coupon_type_id", ""));
        showProgress();
        addSubscription(new InterfaceManager().getProductCouponList(request, new ResultResponseListener<GetProductCouponListResponse>() {
            @Override
            public void success(GetProductCouponListResponse response, String msg, String code, String requestTag) {
                hideProgress();
                showCoupons(response);
            }

            @Override
            public void fialed(String code, String msg, boolean isNetError) {
                // On failure the message is shown as a toast and the empty text appears, but rows
                // already in the adapter stay.
                hideProgress();
                ToastUtil.showToast(msg);
                txtEmpty.setVisibility(View.VISIBLE);
            }
        }));
    }

    private void showCoupons(GetProductCouponListResponse response) {
        // Replaces the list each time; a null coupon list leaves it empty with the empty text
        // shown.
        adapter.clear();
        if (response.getProductCustomList() != null) {
            adapter.addAll(response.getProductCustomList());
        }
        txtEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void openProduct(GetProductCouponListBean bean) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
        intent.putExtra("propValId", bean.getProductId());
        intent.putExtra("activityAreaId", "");
        startActivity(intent);
    }

    MerchandiseCouponListener couponListener = new MerchandiseCouponListener() {
        @Override
        public void setItemLeftListener(GetProductCouponListBean bean, int position) {
            openProduct(bean);
        }

        @Override
        public void setItemRightListener(GetProductCouponListBean bean, int position) {
            // msgType "1" opens the product, "2" does nothing, and any other value, null included,
            // claims the coupon.
            if ("1".equals(bean.getMsgType())) {
                openProduct(bean);
            } else if (!"2".equals(bean.getMsgType())) {
                receiveCoupon(bean, position);
            }
        }
    };

    private void receiveCoupon(GetProductCouponListBean bean, int position) {
        String memberId = UserSpreManager.getInstance().getUserId();
        CouponByIdRequest request = new CouponByIdRequest("0", "", bean.getCouponId(), memberId, "1");
        showProgress();
        addSubscription(new InterfaceManager().addReceiveCoupon(request, new ResultResponseListener<ReceiveCouponResponse>() {
            @Override
            public void success(ReceiveCouponResponse response, String count, String msg, String data) {
                hideProgress();
                ToastUtil.showToast("领取成功");
                // Updates the row's bean in place instead of reloading, so position must still
                // point at the same row when the claim returns.
                bean.setMsgType("1");
                adapter.notifyItemChanged(position);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                hideProgress();
                ToastUtil.showToast(msg);
            }
        }));
    }

    /**
     * Builds each row as a MerchandiseCouponViewHold at full width and its own height, and hands
     * it the item, position and listener so taps come back to the fragment.
     */
    static class CouponAdapter extends BaseRecyclerAdapter<GetProductCouponListBean, MerchandiseCouponViewHold> {
        private final MerchandiseCouponListener listener;

        CouponAdapter(MerchandiseCouponListener listener) {
            this.listener = listener;
        }

        @Override
        protected MerchandiseCouponViewHold onCreateItemView(ViewGroup parent, int viewType) {
            MerchandiseCouponViewHold view = MerchandiseCouponViewHold_.build(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        protected void onBindView(MerchandiseCouponViewHold view, GetProductCouponListBean item, int position) {
            view.bind(item, position, listener);
        }
    }
}
