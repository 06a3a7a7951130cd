package com.syravo.xg.activities.CouponRedemptionCentre;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.CouponRedemptionCentreAdapter;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.responses.GetContentCouponResponse;
import com.syravo.xg.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon redemption centre: the time-limited coupons, then the merchandise coupons.
 */
@EActivity(R.layout.activity_coupon_redemption_centre)
public class CouponRedemptionCentreActivity extends BaseActivity {

    @ViewById
    NavBar2 mNavbar;
    @ViewById
    RecyclerView mRecyclerView;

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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        showProgress();
        addSubscription(new InterfaceManager().getCouponCenterDataList(new MemberIdRequest(memberId),
                new ResultResponseListener<GetContentCouponResponse>() {
                    @Override
                    public void success(GetContentCouponResponse data, String returnSize, String extra1, String extra2) {
                        closeProgress();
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
                        closeProgress();
                    }
                }));
    }
}
