/*
 * Shows the commission details of one order line in a single text view. creatView sets the title,
 * back button and tvDetail. initSetData builds a request from the two intent extras and the
 * logged-in member id, then shows progress. It fills tvDetail on success or passes the error to
 * onErrorHandle.
 */
package com.syravo.xg.activities.living.balance;

import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.CommissionInfoRequest;
import com.syravo.xg.network.models.responses.living.CommissionInfoResponse;
import com.syravo.xg.views.widget.NavBar2;

/**
 * The commission of one order row ("orderDtlId") of a live scene ("liveSceneId").
 */
public class BalanceLiveDetailActivity extends BaseActivity {
    private TextView tvDetail;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_detail;
    }

    @Override
    protected void creatView() {
        NavBar2 mNavbar = findViewById(R.id.mNavbar);
        mNavbar.setMiddleTitle("结算详情");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        // The success callback of initSetData writes here, so tvDetail must be assigned before the
        // reply arrives.
        tvDetail = findViewById(R.id.tvDetail);
    }

    @Override
    protected void initSetData() {
        CommissionInfoRequest request = new CommissionInfoRequest();
        // getStringExtra gives null when an extra is absent, and that null goes into the request
        // unchanged.
        request.liveSceneId = getIntent().getStringExtra("liveSceneId");
        request.orderDtlId = getIntent().getStringExtra("orderDtlId");
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        showProgress();
        addSubscription(new InterfaceManager().getLiveCommissionInfo(request, new ResultResponseListener<CommissionInfoResponse>() {
            @Override
            public void success(CommissionInfoResponse result, String returnSize, String extra1, String extra2) {
                // Both callbacks close the progress before doing anything else.
                closeProgress();
                // Builds six labelled lines; a getter that returns null prints as the text "null",
                // since string concatenation turns null into that word.
                tvDetail.setText("商品：" + result.getProductName()
                        + "\n订单号：" + result.getOrderCode()
                        + "\n实付金额：¥" + result.getPayAmount()
                        + "\n佣金：¥" + result.getCommission()
                        + "\n状态：" + result.getStatus()
                        + "\n时间：" + result.getCreateDate());
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                closeProgress();
                onErrorHandle(isShowMsg, code, msg);
            }
        }));
    }
}
