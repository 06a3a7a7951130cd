/*
 * Renders one SVIP coupon. The background is yellow or gray depending on whether the coupon can be
 * received. The amount goes through Tool.formatPrice, and the description, minimum and
 * receive-label texts fill three text views. The view fields are assigned by the subclass after
 * inflation, so bind must come after that. Because every branch writes its view, rebinding a
 * reused row leaves nothing from an earlier coupon.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;
import com.syravo.xg.utils.Tool;

public class SvipReceiveViewHold extends LinearLayout {

    LinearLayout llCoupon;
    TextView tv_svip_coupon_money;
    TextView tv_svip_coupon_decs_center;
    TextView tv_svip_coupon_decs_bottom;
    TextView tv_svip_coupon_get;
    FrameLayout fl_svip_coupon_get;

    public SvipReceiveViewHold(Context context) {
        super(context);
    }

    public SvipReceiveViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(GetPurchaseSvipPageResponse.SvipCouponsBean svipCouponsBean) {
        // This flag sets only the background. The label under the amount comes from
        // getIsCanReceiveStr below, so the server text decides what the button says.
        if (svipCouponsBean.isIsCanReceive()) {
            llCoupon.setBackgroundResource(R.drawable.bg_svip_coupon_yellow);
        } else {
            llCoupon.setBackgroundResource(R.drawable.bg_svip_coupon_gray);
        }

        // The amount text is whatever Tool.formatPrice returns for the money value with the
        // argument 2.
        tv_svip_coupon_money.setText(Tool.formatPrice(svipCouponsBean.getMoney(), 2));

        // Each text is set when it is non-empty. Otherwise the view is cleared, so nothing
        // from the layout or an earlier bind remains.
        if (!TextUtils.isEmpty(svipCouponsBean.getDescribeContent())) {
            // The description goes to the bottom view, and the minimum text below goes to the
            // center view.
            tv_svip_coupon_decs_bottom.setText(svipCouponsBean.getDescribeContent());
        } else {
            tv_svip_coupon_decs_bottom.setText("");
        }

        if (!TextUtils.isEmpty(svipCouponsBean.getMinimum())) {
            tv_svip_coupon_decs_center.setText(svipCouponsBean.getMinimum());
        } else {
            tv_svip_coupon_decs_center.setText("");
        }

        if (!TextUtils.isEmpty(svipCouponsBean.getIsCanReceiveStr())) {
            tv_svip_coupon_get.setText(svipCouponsBean.getIsCanReceiveStr());
        } else {
            tv_svip_coupon_get.setText("");
        }
    }

}
