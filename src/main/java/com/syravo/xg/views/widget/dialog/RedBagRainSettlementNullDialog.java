/*
 * Result dialog shown after a red packet rain when nothing was won. It shows share and next-rain
 * texts from the given CouponRainSettleResponse and links to the rules page. As in the coupon
 * variant, any dismissal finishes the hosting BaseActivity through the dismiss listener. Tapping
 * the empty-state area also closes both the dialog and the activity.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponRainSettleResponse;

public class RedBagRainSettlementNullDialog extends Dialog {


    private CouponRainSettleResponse couponRainSettleResponse;
    private TextView tv_share_text, tv_next_time_text;
    private TextView tv_rule;
    private LinearLayout ll_share;
    private BaseActivity baseActivity;
    private LinearLayout llNull;

    public RedBagRainSettlementNullDialog(BaseActivity context, CouponRainSettleResponse couponRainSettleResponse) {
        super(context, R.style.MyDialogTheme);
        baseActivity = context;
        this.couponRainSettleResponse = couponRainSettleResponse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redbagrain_settlement_null);
        initView();
    }

    private void initView() {

        llNull = findViewById(R.id.ll_null);
        tv_share_text = findViewById(R.id.tv_share_text);
        tv_next_time_text = findViewById(R.id.tv_next_time_text);
        ll_share = findViewById(R.id.ll_share);
        tv_rule = findViewById(R.id.tv_rule);

        // INVISIBLE keeps the share row's space in the layout.
        if (couponRainSettleResponse.isShareAble()) {
            ll_share.setVisibility(View.VISIBLE);
        } else {
            ll_share.setVisibility(View.INVISIBLE);

        }

        // Empty or null texts leave the layout's defaults shown.
        if (!TextUtils.isEmpty(couponRainSettleResponse.getShareContent())) {
            tv_share_text.setText(couponRainSettleResponse.getShareContent());
        }

        if (!TextUtils.isEmpty(couponRainSettleResponse.getNextRainTipContent())) {
            tv_next_time_text.setText(couponRainSettleResponse.getNextRainTipContent());
        }

        // dismiss() already finishes the activity through the listener below, and then finish() is
        // called again.
        llNull.setOnClickListener(v -> {
            dismiss();
            baseActivity.finish();
        });
        setOnDismissListener(dialog -> baseActivity.finish());

        tv_rule.setOnClickListener(v -> {
            // Same rules URL as the coupon dialog: the base URL plus "?id=" and the information
            // id.
            String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?id=" + couponRainSettleResponse.getInformationId();

            Intent intent = new Intent(baseActivity, WebActivity_.class);
            intent.putExtra("ActionbarTitle", "红包雨活动规则");
            intent.putExtra("URL", url);
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_id", couponRainSettleResponse.getInformationId());
            baseActivity.startActivity(intent);
            dismiss();
        });

    }

    /**
     * Has no effect before onCreate, because ll_share is still null then.
     */
    public void setShareListener(View.OnClickListener listener) {
        if (ll_share != null) {
            ll_share.setOnClickListener(listener);
        }
    }
}
