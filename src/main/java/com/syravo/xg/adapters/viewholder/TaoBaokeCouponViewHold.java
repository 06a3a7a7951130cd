/*
 * Displays one coupon row. bind copies the coupon's name into the row, shows its expiry text when
 * there is any, and restyles the claim label. The view fields are null until the subclass has
 * inflated the layout.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.ThirdPartyProductBaseInfoCouponsModel;

public class TaoBaokeCouponViewHold extends LinearLayout {

    TextView tv_coupon_detail;

    TextView tv_expire;

    TextView tv_get_coupon;

    public TaoBaokeCouponViewHold(Context context)
    {
        super(context);
    }

    public TaoBaokeCouponViewHold(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void bind(ThirdPartyProductBaseInfoCouponsModel couponsModel)
    {
        tv_coupon_detail.setText(couponsModel.getName());
        // An empty or null expiry string hides the line with GONE so it takes no space. Otherwise
        // the line is made visible again, which matters for a reused row that was hidden before.
        if (TextUtils.isEmpty(couponsModel.getCouponExpirationDateStr()))
        {
            tv_expire.setVisibility(GONE);
        } else
        {
            tv_expire.setVisibility(VISIBLE);
            tv_expire.setText(couponsModel.getCouponExpirationDateStr());
        }

        // The claim label gets the same colour, text and background on every bind, whatever the
        // coupon holds.
        tv_get_coupon.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_get_coupon.setText("立即领取");
        tv_get_coupon.setBackgroundResource(R.drawable.ic_btn_taobaoke_coupon_2);
    }
}
