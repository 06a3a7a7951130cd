/*
 * Shows one coupon tile in a shop's coupon row. bind formats a MechtShopCouponListModel's value
 * either as a money amount or as a discount, drawing the currency sign or the trailing unit
 * smaller, and it picks the action label and the text colors from msgType. The three TextView
 * fields are assigned by MechtCouponChildVH_ after inflation, so bind needs an instance built
 * through that subclass.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.MechtShopCouponListModel;
import com.syravo.xg.utils.Tool;

public class MechtCouponChildVH extends LinearLayout {

    TextView couponMoney, tvcouponDes, tv_submit;

    public MechtCouponChildVH(Context context) {
        super(context);
    }


    public MechtCouponChildVH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void bind(MechtShopCouponListModel mechtShopCouponListModel, AdapterClickListener listener) {
        SpannableString stringSpan;
        // Only type "1" is shown as an amount; every other value is treated as a discount. The
        // span [0,1) covers just the leading ¥, and the true flag makes 13 a dip size rather than
        // pixels.
        if (mechtShopCouponListModel.getCouponPreferentialType().equals("1")) {//金额，¥ 符号字号缩小
            String str = "¥ " + Tool.formatPrice(mechtShopCouponListModel.getMoney(), 2);
            stringSpan = new SpannableString(str);
            stringSpan.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, 0);
        } else {//折扣，“折”字字号缩小
            // For example, discount "8.5" gives "8.5 折", which has length 5, so the span [4,5)
            // covers only the last character.
            String str = mechtShopCouponListModel.getDiscount() + " 折";
            stringSpan = new SpannableString(str);
            stringSpan.setSpan(new AbsoluteSizeSpan(13, true), str.length() - 1, str.length(), 0);
        }

        couponMoney.setText(stringSpan);
        tvcouponDes.setText(mechtShopCouponListModel.getUseDescription());

        // Each of msgType "0", "1" and "2" gets its own label. With "0" and "1" the value text
        // stays white, and with "2" or any other value it is dimmed to color_ffc4b4. Only "0"
        // gives the button colorPrimary.
        if (mechtShopCouponListModel.getMsgType().equals("0")) {//"立即领取"
            tv_submit.setText("立即领取");
            tvcouponDes.setTextColor(getResources().getColor(R.color.white));
            couponMoney.setTextColor(getResources().getColor(R.color.white));
            tv_submit.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (mechtShopCouponListModel.getMsgType().equals("1")) {//"已领取"
            tv_submit.setText("已领取");
            tvcouponDes.setTextColor(getResources().getColor(R.color.white));
            couponMoney.setTextColor(getResources().getColor(R.color.white));
            tv_submit.setTextColor(getResources().getColor(R.color.color_ffa38a));
        } else if (mechtShopCouponListModel.getMsgType().equals("2")) {//"已抢光"
            tv_submit.setText("已抢光");
            tvcouponDes.setTextColor(getResources().getColor(R.color.color_ffc4b4));
            couponMoney.setTextColor(getResources().getColor(R.color.color_ffc4b4));
            tv_submit.setTextColor(getResources().getColor(R.color.color_ffa38a));
        } else {
            // Any msgType other than "0", "1" or "2" reaches this branch and is shown as not
            // claimable.
            tv_submit.setText("不可领取");
            tvcouponDes.setTextColor(getResources().getColor(R.color.color_ffc4b4));
            couponMoney.setTextColor(getResources().getColor(R.color.color_ffc4b4));
            tv_submit.setTextColor(getResources().getColor(R.color.color_ffa38a));
        }
    }

}
