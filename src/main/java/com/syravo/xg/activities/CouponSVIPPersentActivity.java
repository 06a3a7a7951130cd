/*
 * Lists the logged-in member's usable coupons in a RecyclerView and opens the give-away fragment
 * for the tapped one. The adapter is built as a field, so it exists before afterView sets its
 * status and attaches it. loadCoupons fills the adapter; it is also handed to the adapter's
 * constructor as a callback and called again by the CouponGiveSuccessEvent handler.
 */
package com.syravo.xg.activities;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.CouponAdapter;
import com.syravo.xg.fragments.CouponGiveFragment_;
import com.syravo.xg.fragments.CouponOtherStatusFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.CouponGiveSuccessEvent;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.CouponNewRequest;
import com.syravo.xg.network.models.responses.CouponListResponse;
import com.syravo.xg.network.models.responses.CouponResponst;
import com.syravo.xg.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The SVIP member's coupons that can still be used, to give away: the chosen one opens CouponGiveFragment with its
 * couponId and couponInfo (its name); a gift reloads the list.
 */
@EActivity(R.layout.activity_coupon_svip_present)
public class CouponSVIPPersentActivity extends BaseActivity {

    /**
     * Both the view click and the item click lead to give, so either kind of tap on a row opens
     * the same fragment.
     */
    private final CouponAdapter adapter = new CouponAdapter(new AdapterClickListener<CouponResponst>() {
        @Override
        public void setOnViewClickListener(CouponResponst coupon) {
            give(coupon);
        }

        @Override
        public void setOnItemClickListener(int position, CouponResponst coupon) {
            give(coupon);
        }
    }, this::loadCoupons, this, "1001");

    @AfterViews
    void afterView() {
        // Views are looked up directly here rather than through fields, so the subclass has
        // nothing to bind before it calls afterView.
        NavBar2 navbar = findViewById(R.id.mNavbar);
        navbar.setLeftMenuIcon(R.drawable.back_icon);
        navbar.setMiddleTitle(getString(R.string.coupon_present));
        navbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The status is set before the adapter is attached and before the first load.
        adapter.setCouponStatus(CouponOtherStatusFragment.COUPONSTATUS_CANUSE);
        list.setAdapter(adapter);
        loadCoupons();
    }

    void give(CouponResponst coupon) {
        // The arguments go in under "couponId", taken from getId, and "couponInfo", taken from
        // getName.
        showFragment(CouponGiveFragment_.builder().arg("couponId", coupon.getId()).arg("couponInfo", coupon.getName()).build());
    }

    void loadCoupons() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponNewRequest request = new CouponNewRequest(memberId, "0", CouponOtherStatusFragment.COUPONSTATUS_CANUSE, "0");
        addSubscription(new InterfaceManager().getMemberCouponList20180809(request, new ResultResponseListener<CouponListResponse>() {
            @Override
            public void success(CouponListResponse response, String pageSize, String page, String records) {
                // Clearing first makes each load replace the list rather than append to it. An
                // empty result shows a single EmptyPage row, so the list never appears blank.
                adapter.clear();
                if (response.getDataList().isEmpty()) {
                    adapter.add(new EmptyPage());
                } else {
                    adapter.addAll(response.getDataList());
                }
            }

            @Override
            public void fialed(String code, String message, boolean isNeedLogin) {
                // A failed load also clears the list, then shows the error placeholder from
                // EmptyPage.getEroorInstance in place of stale coupons.
                adapter.clear();
                adapter.add(EmptyPage.getEroorInstance());
            }
        }));
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so loadCoupons and the adapter
     * changes it makes run there, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void given(CouponGiveSuccessEvent event) {
        loadCoupons();
    }
}
