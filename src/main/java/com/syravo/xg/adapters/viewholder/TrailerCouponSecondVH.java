/*
 * Shows a row of two coupons side by side and passes taps on a coupon that can be claimed to a
 * listener. The two bind overloads fill the same views from different data. One reads a
 * CouponModel's CouponActivityModel list and reports to a TrailerListener. The other reads a
 * PreferentialCouponList of CouponSimpleView items and reports to a
 * PreferentialDialogClickListener, together with the row position and slot index. The view fields
 * are set by TrailerCouponSecondVH_ once its layout is inflated, so neither bind may run before
 * that.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.PreferentialDialogClickListener;
import com.syravo.xg.interfaces.TrailerListener;
import com.syravo.xg.models.CouponActivityModel;
import com.syravo.xg.models.CouponModel;
import com.syravo.xg.models.PreferentialDialogModel;
import com.syravo.xg.network.models.responses.CouponSimpleView;
import com.syravo.xg.utils.Tool;

public class TrailerCouponSecondVH extends LinearLayout {

    /**
     * This is the listener for the CouponModel path, and every bind replaces it. The click
     * handlers read this field at tap time, so they always call the listener stored by the latest
     * bind.
     */
    private TrailerListener mTrailerListener;

    /**
     * These fields are package-private so that TrailerCouponSecondVH_ can assign them after
     * inflation. They stay null until then, and bind uses them without checks.
     */
    TextView txtSecond1CouponMoney, txtSecond1CouponLimit, txtSecond1CouponGet, txtSecond2CouponMoney, txtSecond2CouponGet, txtSecond2CouponLimit;
    RelativeLayout relaFirst, relaSecond,relaFirstBg,relaSecondBg;
    /**
     * These are the tap targets for slot 0 and slot 1. Each bind replaces their click listeners,
     * so only the most recently bound coupons respond.
     */
    LinearLayout linearLayoutFirst, linearLayoutSecond;
    /**
     * This is the listener for the preferential path. Each handler checks it for null before
     * calling, so a null listener just makes taps do nothing.
     */
    PreferentialDialogClickListener adapterClickListener;

    public TrailerCouponSecondVH(Context context) {
        super(context);
    }

    public TrailerCouponSecondVH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills both slots from entries 0 and 1 of getCouponList(). The list needs at least two items,
     * or get throws IndexOutOfBoundsException, and any later entries are not shown.
     */
    public void bind(final CouponModel model, int position, TrailerListener listener) {
        mTrailerListener = listener;
        // The money gets a ¥ prefix, and the minimum is wrapped in 满…可用. Both values pass through
        // Tool.formatPrice with 2.
        final CouponActivityModel couponModel = model.getCouponList().get(0);
        txtSecond1CouponMoney.setText("¥" + Tool.formatPrice(couponModel.getMoney(), 2));
        txtSecond1CouponLimit.setText("满" + Tool.formatPrice(couponModel.getMinimum(), 2) + "可用");
        // The type string chooses one of three looks. "0" shows nowgetcommon in colorPrimary on
        // the red background, "1" shows hasgetcommon in grey on red, and any other value, such as
        // "5", shows coupon_none in grey on the grey background. A null string throws
        // NullPointerException.
        if (couponModel.getMemberIsHasCouponType().equals("0")) {//0可以领取，1不可领取已领取，其他不可领取未领取
            txtSecond1CouponGet.setText(R.string.nowgetcommon);
            txtSecond1CouponGet.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else if (couponModel.getMemberIsHasCouponType().equals("1")) {
            txtSecond1CouponGet.setText(R.string.hasgetcommon);
            txtSecond1CouponGet.setTextColor(getResources().getColor(R.color.color_999999));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            txtSecond1CouponGet.setText(R.string.coupon_none);
            txtSecond1CouponGet.setTextColor(getResources().getColor(R.color.color_999999));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        // Slot 1 applies the same mapping to the second entry, writing to the txtSecond2 views and
        // relaSecondBg.
        final CouponActivityModel couponModel1 = model.getCouponList().get(1);
        txtSecond2CouponMoney.setText("¥" + Tool.formatPrice(couponModel1.getMoney(), 2));
        txtSecond2CouponLimit.setText("满" + Tool.formatPrice(couponModel1.getMinimum(), 2) + "可用");
        if (couponModel1.getMemberIsHasCouponType().equals("0")) {
            txtSecond2CouponGet.setText(R.string.nowgetcommon);
            txtSecond2CouponGet.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else if(couponModel1.getMemberIsHasCouponType().equals("1")) {
            txtSecond2CouponGet.setText(R.string.hasgetcommon);
            txtSecond2CouponGet.setTextColor(getResources().getColor(R.color.color_999999));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            txtSecond2CouponGet.setText(R.string.coupon_none);
            txtSecond2CouponGet.setTextColor(getResources().getColor(R.color.color_999999));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        // Whether a tap is forwarded depends on canGetCoupon(), not on the type string that chose
        // the label. The listener is called without a null check, so bind needs a non-null
        // TrailerListener.
        linearLayoutFirst.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponModel.canGetCoupon()) {
                            mTrailerListener.setCouponClickListener(couponModel);
                        }
                    }
                }
        );

        linearLayoutSecond.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponModel1.canGetCoupon()) {
                            mTrailerListener.setCouponClickListener(couponModel1);
                        }
                    }
                }
        );
    }


    /**
     * Fills the same layout from CouponSimpleView items. Here the limit line is getUseDesc()
     * exactly as given, and the status codes differ: "1" means claimable and "2" means already
     * claimed.
     */
    public void bind(PreferentialDialogModel.PreferentialCouponList model, final int position, PreferentialDialogClickListener listener) {
        adapterClickListener = listener;
        final CouponSimpleView couponModel = model.getPreferentialCouponList().get(0);

        txtSecond1CouponMoney.setText("¥" + Tool.formatPrice(couponModel.getDenomination(), 2));
        txtSecond1CouponLimit.setText(couponModel.getUseDesc());
        // For example, status "1" shows nowgetcommon in colorPrimary on red, "2" shows
        // hasgetcommon in grey on red, and "0" or any other value falls through to coupon_none on
        // grey.
        if (couponModel.getStatus().equals("1")) {//1可以领取，2不可领取已领取，其他不可领取未领取
            txtSecond1CouponGet.setText(R.string.nowgetcommon);
            txtSecond1CouponGet.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else if (couponModel.getStatus().equals("2")) {
            txtSecond1CouponGet.setText(R.string.hasgetcommon);
            txtSecond1CouponGet.setTextColor(getResources().getColor(R.color.color_999999));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            txtSecond1CouponGet.setText(R.string.coupon_none);
            txtSecond1CouponGet.setTextColor(getResources().getColor(R.color.color_999999));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        final CouponSimpleView couponModel1 = model.getPreferentialCouponList().get(1);
        txtSecond2CouponMoney.setText("¥" + Tool.formatPrice(couponModel1.getDenomination(), 2));
        txtSecond2CouponLimit.setText(couponModel1.getUseDesc());
        if (couponModel1.getStatus().equals("1")) {
            txtSecond2CouponGet.setText(R.string.nowgetcommon);
            txtSecond2CouponGet.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else if(couponModel1.getStatus().equals("2")) {
            txtSecond2CouponGet.setText(R.string.hasgetcommon);
            txtSecond2CouponGet.setTextColor(getResources().getColor(R.color.color_999999));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            txtSecond2CouponGet.setText(R.string.coupon_none);
            txtSecond2CouponGet.setTextColor(getResources().getColor(R.color.color_999999));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        // A tap is forwarded only while the captured coupon's status is "1", the same test that
        // chose the claimable label. The listener receives the coupon, the row position and slot
        // index 0, which lets it tell the two coupons in a row apart.
        linearLayoutFirst.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponModel.getStatus().equals("1")) {
                            if (adapterClickListener != null) {
                                adapterClickListener.setCouponClickListener(couponModel,position,0);
                            }
                        }
                    }
                }
        );

        linearLayoutSecond.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponModel1.getStatus().equals("1")) {
                            if (adapterClickListener != null) {
                                adapterClickListener.setCouponClickListener(couponModel1,position,1);
                            }
                        }
                    }
                }
        );

    }
}
