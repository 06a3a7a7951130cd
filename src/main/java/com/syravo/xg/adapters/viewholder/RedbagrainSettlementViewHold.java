/*
 * Fills one settlement row from a CouponRainSettleModel. The amount type selects one of three
 * label-and-number pairs to show, and the display name is set as the row's content text.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.CouponRainSettleModel;
import com.syravo.xg.utils.Tool;

public class RedbagrainSettlementViewHold extends LinearLayout {

    TextView tv_redbagrain_settlement_content;
    TextView tv_jifen_num;
    TextView tv_coupon_num;
    TextView tv_discount_num;

    TextView tv_jifen;
    TextView tv_coupon;
    TextView tv_discount;

    public RedbagrainSettlementViewHold(Context context) {
        super(context);
    }

    public RedbagrainSettlementViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(CouponRainSettleModel model) {
        // Type 1 shows the integral pair, type 2 the denomination pair and type 3 the discount
        // pair. The value is formatted by Tool.formatPrice with 2 as its second argument, and the
        // other two pairs are hidden. For example, type 2 fills and shows tv_coupon_num and hides
        // the tv_jifen and tv_discount views. Any other type changes no text or visibility, so the
        // row keeps whatever it showed before.
        if (model.getAmountType() == 1) {
            tv_jifen_num.setText(Tool.formatPrice(model.getIntegral(),2));
            tv_jifen_num.setVisibility(VISIBLE);
            tv_jifen.setVisibility(VISIBLE);
            tv_coupon.setVisibility(GONE);
            tv_coupon_num.setVisibility(GONE);
            tv_discount_num.setVisibility(GONE);
            tv_discount.setVisibility(GONE);
        } else if (model.getAmountType() == 2) {
            tv_coupon_num.setText(Tool.formatPrice(model.getDenomination(),2));
            tv_jifen_num.setVisibility(GONE);
            tv_jifen.setVisibility(GONE);
            tv_coupon.setVisibility(VISIBLE);
            tv_coupon_num.setVisibility(VISIBLE);
            tv_discount_num.setVisibility(GONE);
            tv_discount.setVisibility(GONE);
        } else if (model.getAmountType() == 3) {
            tv_discount_num.setText(Tool.formatPrice(model.getDiscount(),2));
            tv_jifen_num.setVisibility(GONE);
            tv_jifen.setVisibility(GONE);
            tv_coupon.setVisibility(GONE);
            tv_coupon_num.setVisibility(GONE);
            tv_discount_num.setVisibility(VISIBLE);
            tv_discount.setVisibility(VISIBLE);
        }
        // A null or empty name clears the text, so a reused row does not keep the previous name.
        if (!TextUtils.isEmpty(model.getDisplayName())) {
            tv_redbagrain_settlement_content.setText(model.getDisplayName());
        } else {
            tv_redbagrain_settlement_content.setText("");
        }
    }

}
