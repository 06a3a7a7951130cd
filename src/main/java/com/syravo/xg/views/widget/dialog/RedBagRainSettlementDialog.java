/*
 * Result dialog shown after a red packet rain when coupons were won. It lists them through
 * RedbagrainSettlementAdapter and offers actions to view coupons, read the rules or share. All
 * texts and the share row's visibility come from the CouponRainSettleResponse given at
 * construction. Every dismissal, whether from a button, the close icon or an outside touch, also
 * finishes the hosting BaseActivity through the dismiss listener. The share click handler comes
 * from the caller through setShareListener.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.CouponActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.RedbagrainSettlementAdapter;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponRainSettleModel;
import com.syravo.xg.models.CouponRainSettleResponse;

import java.util.ArrayList;
import java.util.List;

public class RedBagRainSettlementDialog extends Dialog {

    List<CouponRainSettleModel> listCoupon = new ArrayList<>();
    private RedbagrainSettlementAdapter adapter;

    private RecyclerView mRecycleView;
    private TextView tv_look_coupon;
    private TextView tv_rule, tv_share_text, tv_next_time_text;
    private ImageView iv_close;
    private CouponRainSettleResponse couponRainSettleResponse;
    private LinearLayout ll_share;
    private BaseActivity baseActivity;


    /**
     * getCouponList must return a non-null list. An empty list leaves listCoupon empty and the
     * list shows no rows.
     */
    public RedBagRainSettlementDialog(BaseActivity context, CouponRainSettleResponse couponRainSettleResponse) {
        super(context, R.style.MyDialogTheme);
        this.couponRainSettleResponse = couponRainSettleResponse;
        listCoupon.clear();
        if (couponRainSettleResponse.getCouponList().size() > 0) {
            listCoupon.addAll(couponRainSettleResponse.getCouponList());
        }
        baseActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redbagrain_settlement);
        this.setCanceledOnTouchOutside(true);
        initView();
    }


    private void initView() {

        mRecycleView = findViewById(R.id.mRecycleView);
        tv_look_coupon = findViewById(R.id.tv_look_coupon);

        tv_rule = findViewById(R.id.tv_rule);
        iv_close = findViewById(R.id.iv_close);

        tv_share_text = findViewById(R.id.tv_share_text);

        tv_next_time_text = findViewById(R.id.tv_next_time_text);

        ll_share = findViewById(R.id.ll_share);

        // Item views inflated without RecyclerView layout params get full width and content
        // height, instead of the default wrap content on both axes.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }

        };
        mRecycleView.setLayoutManager(linearLayoutManager);
        adapter = new RedbagrainSettlementAdapter();
        mRecycleView.setAdapter(adapter);
        adapter.clear();
        adapter.addAll(listCoupon);

        if (couponRainSettleResponse.isShareAble()) {
            ll_share.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row's space, so the rest of the layout does not move.
            ll_share.setVisibility(View.INVISIBLE);

        }

        // Empty or null content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(couponRainSettleResponse.getShareContent())) {
            tv_share_text.setText(couponRainSettleResponse.getShareContent());
        }

        if (!TextUtils.isEmpty(couponRainSettleResponse.getNextRainTipContent())) {
            tv_next_time_text.setText(couponRainSettleResponse.getNextRainTipContent());
        }


        tv_look_coupon.setOnClickListener(v -> {
            Intent intent = new Intent(baseActivity, CouponActivity_.class);
            baseActivity.startActivity(intent);
            dismiss();
        });


        tv_rule.setOnClickListener(v -> {
            // The rules page is the privacy policy URL with the information id as a query; for
            // example, id 12 gives "<base>?id=12".
            String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?id=" + couponRainSettleResponse.getInformationId();

            Intent intent = new Intent(baseActivity, WebActivity_.class);
            intent.putExtra("ActionbarTitle", "红包雨活动规则");
            intent.putExtra("URL", url);
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_id", couponRainSettleResponse.getInformationId());
            baseActivity.startActivity(intent);
            dismiss();
        });
        // Also runs after the dismiss() calls in the click handlers above. The hosting activity
        // therefore closes even right after another activity has been started.
        setOnDismissListener(dialog -> baseActivity.finish());

        iv_close.setOnClickListener(v -> dismiss());
    }


    /**
     * Only takes effect after onCreate. Before that, ll_share is null and the listener is dropped.
     */
    public void setShareListener(View.OnClickListener listener) {
        if (ll_share != null) {
            ll_share.setOnClickListener(listener);
        }
    }
}
