/*
 * Loads the coupon centre data for the logged-in member into one RecyclerView through
 * CouponRedemptionCentreAdapter and handles the adapter's events through changeListen. afterView
 * sets up the navbar, the adapter and the listener, then requests the list, showing a progress
 * indicator until either callback fires. A tap on a session's coupon goes to receiveCoupon, which
 * posts the claim and, on success, updates that coupon and redraws its row by position. A
 * time-slot tap hands the slot's coupons to the adapter. adapter is the shared state that every
 * response and listener callback writes through.
 */
package com.syravo.xg.activities.CouponRedemptionCentre;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.CouponRedemptionCentreAdapter;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.CouponByIdRequest;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.responses.GetActivityAreaCouponListBean;
import com.syravo.xg.network.models.responses.GetContentCouponProductCouponItem;
import com.syravo.xg.network.models.responses.GetContentCouponResponse;
import com.syravo.xg.network.models.responses.GetContentCouponTimeListItem;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.SubCoupon;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon redemption centre: the time-limited coupons, then the merchandise coupons. A time slot shows the coupons
 * of its session and a tap on one takes it; a merchandise coupon opens the merchandise coupon screen.
 */
@EActivity(R.layout.activity_coupon_redemption_centre)
public class CouponRedemptionCentreActivity extends BaseActivity {

    @ViewById
    NavBar2 mNavbar;
    @ViewById
    RecyclerView mRecyclerView;

    /**
     * Created in afterView before any request is sent, so the response and listener callbacks
     * always find it set.
     */
    private CouponRedemptionCentreAdapter adapter;

    @AfterViews
    void afterView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle("领券中心");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        adapter = new CouponRedemptionCentreAdapter(this);
        // changeListen is a field initialised at construction, so it is already non-null here even
        // though it is declared further down.
        adapter.setCouponCenterOnChangeListen(changeListen);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Reads the member ID from the cached login response; receiveCoupon reads it through
        // getUserId instead.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        showProgress();
        addSubscription(new InterfaceManager().getCouponCenterDataList(new MemberIdRequest(memberId),
                new ResultResponseListener<GetContentCouponResponse>() {
                    @Override
                    public void success(GetContentCouponResponse data, String returnSize, String extra1, String extra2) {
                        closeProgress();
                        // Rows go in a fixed order, time-limited coupons before merchandise
                        // coupons, and a null part is left out. With no skill coupon but a product
                        // list, rows holds only that list; with both null it is empty.
                        List<Object> rows = new ArrayList<>();
                        if (data.getSkillCoupon() != null) {
                            rows.add(data.getSkillCoupon());
                        }
                        if (data.getProductCouponList() != null) {
                            rows.add(data.getProductCouponList());
                        }
                        adapter.updateNormalData(rows, true);
                    }

                    @Override
                    public void fialed(String code, String msg, boolean isShowMsg) {
                        // On failure only the progress indicator is closed, and the list keeps
                        // what it held, which is nothing on the first load.
                        closeProgress();
                    }
                }));
    }

    /**
     * Claims one coupon for the member. position is the row index the adapter reported, and it is
     * used to redraw only that row.
     */
    private void receiveCoupon(SubCoupon subCoupon, int position) {
        String memberId = UserSpreManager.getInstance().getUserId();
        showProgress();
        addSubscription(new InterfaceManager().addReceiveCoupon(new CouponByIdRequest("0", "", subCoupon.getCouponId(), memberId, "1"),
                new ResultResponseListener<ReceiveCouponResponse>() {
                    @Override
                    public void success(ReceiveCouponResponse response, String count, String msg, String data) {
                        closeProgress();
                        // On success the toast shows the response's content text; the failure path
                        // shows msg instead.
                        ToastUtil.showToast(response.getContent());
                        // The coupon object is changed in place to msgType "1" before
                        // updateDailyShopping redraws the row at position, so the adapter sees the
                        // new value.
                        subCoupon.setMsgType("1");
                        adapter.updateDailyShopping(subCoupon, position);
                    }

                    @Override
                    public void fialed(String code, String msg, boolean isShowMsg) {
                        closeProgress();
                        ToastUtil.showToast(msg);
                    }
                }));
    }

    /**
     * Passes adapter events to this screen. A time-slot tap, a coupon tap and a merchandise coupon
     * tap each have a handler below; the interface's other callbacks do nothing here.
     */
    private final CouponRedemptionCentreAdapter.CouponCenterOnChangeListen changeListen = new CouponRedemptionCentreAdapter.CouponCenterOnChangeListen() {
        @Override
        public void seckillTimeClick(GetContentCouponTimeListItem timeModel, int seckillPosition) {
            // A slot without a sub-coupon list gets an empty list, so the adapter receives an
            // empty list rather than null.
            adapter.setSeckillProducts(timeModel.getSubCouponList() == null ? new ArrayList<>() : timeModel.getSubCouponList());
        }

        @Override
        public void seckillTimeSelectModel(GetContentCouponTimeListItem seckillPosition) {
        }

        @Override
        public void seckillCouponProductClick(SubCoupon subCoupon, int couponPostion) {
            receiveCoupon(subCoupon, couponPostion);
        }

        @Override
        public void productClickMerchaniseCoupon(GetContentCouponProductCouponItem item, int groupPosition, int position) {
            // Opens the merchandise coupon screen through MerchandiseCouponActivity_ without
            // passing the item or either position.
            startActivity(new Intent(CouponRedemptionCentreActivity.this, MerchandiseCouponActivity_.class));
        }

        @Override
        public void productCategoryClick(Object classfiy, int tabPosition, boolean fromOut) {
        }

        @Override
        public void refreshView() {
        }

        @Override
        public void productClick(GetActivityAreaCouponListBean item) {
        }

        @Override
        public void productLeftClickListener(GetActivityAreaCouponListBean item, int position) {
        }

        @Override
        public void productRightClickListener(GetActivityAreaCouponListBean item, int position) {
        }

        @Override
        public void bundleClickListener(AdBrandListModel item) {
        }

        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel) {
        }

        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel decorateModuleListModel) {
        }
    };
}
