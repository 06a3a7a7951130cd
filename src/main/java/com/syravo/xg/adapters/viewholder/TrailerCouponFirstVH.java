/*
 * Renders a single coupon card from either of two models and wires its claim button. Each bind
 * overload reads only the first coupon in its model's list and writes the amount (a ¥ prefix,
 * passed to Tool.formatPrice with 2) and the minimum-spend text. It picks the label text, colours
 * and backgrounds from a string state code. The overloads differ in which codes they accept and
 * how clicks are handled: one defers to the coupon model and a TrailerListener, the other
 * re-checks the status and reports to a PreferentialDialogClickListener.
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

public class TrailerCouponFirstVH extends LinearLayout {

    TextView txtSingleCouponMoney;
    TextView txtSingleCouponMin;
    TextView txtSingleGetcoupon;
    RelativeLayout relaCoupon;

    /**
     * Set on each bind of the second overload, although its click handler uses the captured
     * parameter rather than this field.
     */
    PreferentialDialogClickListener adapterClickListener;


    public TrailerCouponFirstVH(Context context) {
        super(context);
    }

    public TrailerCouponFirstVH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaced on every bind of the first overload and read only when the button is clicked, so a
     * click goes to the listener from the most recent bind.
     */
    private TrailerListener mTrailerListener;

    public void bind(CouponModel model, int position, TrailerListener trailerListener) {
        mTrailerListener=trailerListener;
        // Only the first coupon is shown, and an empty list throws IndexOutOfBoundsException, so
        // callers must supply at least one.
        CouponActivityModel couponModel = model.getCouponList().get(0);
        txtSingleCouponMoney.setText("¥" + Tool.formatPrice(couponModel.getMoney(), 2));
        txtSingleCouponMin.setText("满" + Tool.formatPrice(couponModel.getMinimum(), 2) + "可用");
        // Only the codes "0", "1" and "2" restyle the card. Any other code keeps the text and
        // backgrounds left by this view's previous bind, and a null code throws on equals.
        if (couponModel.getMemberIsHasCouponType().equals("0")) {
            txtSingleGetcoupon.setText(R.string.nowgetcommon);
            txtSingleGetcoupon.setTextColor(getResources().getColor(R.color.white));
            txtSingleGetcoupon.setBackgroundResource(R.drawable.shape_radio_red);
            relaCoupon.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        } else if (couponModel.getMemberIsHasCouponType().equals("1")) {
            txtSingleGetcoupon.setText(R.string.hasgetcommon);
            txtSingleGetcoupon.setTextColor(getResources().getColor(R.color.color_999999));
            txtSingleGetcoupon.setBackgroundResource(R.drawable.shape_radio_line_grey);
            relaCoupon.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        } else if (couponModel.getMemberIsHasCouponType().equals("2")) {
            txtSingleGetcoupon.setText(R.string.coupon_none);
            txtSingleGetcoupon.setTextColor(getResources().getColor(R.color.white));
            txtSingleGetcoupon.setBackgroundResource(R.drawable.shape_radio_grey);
            relaCoupon.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        // Each bind installs a new listener that captures this bind's coupon, so a reused view
        // never acts on an earlier coupon.
        txtSingleGetcoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether the coupon can be claimed is asked of the model at click time,
                // separately from the code used for styling.
                if (couponModel.canGetCoupon()) {
                    mTrailerListener.setCouponClickListener(couponModel);
                }
            }
        });
    }



    /**
     * Uses the codes "1", "2" and "3", applying the same three stylings in the same order as the
     * other overload's "0" to "2". Any other value keeps the previous styling.
     */
    public void bind(PreferentialDialogModel.PreferentialCouponList model,
                     int position,
                     PreferentialDialogClickListener clickListener) {
        adapterClickListener = clickListener;
        // As in the other overload, only the first entry is shown, and an empty list throws.
        CouponSimpleView couponModel = model.getPreferentialCouponList().get(0);
        txtSingleCouponMoney.setText("¥" + Tool.formatPrice(couponModel.getDenomination(), 2));
        txtSingleCouponMin.setText(couponModel.getUseDesc());
        if (couponModel.getStatus().equals("1")) {
            txtSingleGetcoupon.setText(R.string.nowgetcommon);
            txtSingleGetcoupon.setTextColor(getResources().getColor(R.color.white));
            txtSingleGetcoupon.setBackgroundResource(R.drawable.shape_radio_red);
            relaCoupon.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        } else if (couponModel.getStatus().equals("2")) {
            txtSingleGetcoupon.setText(R.string.hasgetcommon);
            txtSingleGetcoupon.setTextColor(getResources().getColor(R.color.color_999999));
            txtSingleGetcoupon.setBackgroundResource(R.drawable.shape_radio_line_grey);
            relaCoupon.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        } else if (couponModel.getStatus().equals("3")) {
            txtSingleGetcoupon.setText(R.string.coupon_none);
            txtSingleGetcoupon.setTextColor(getResources().getColor(R.color.white));
            txtSingleGetcoupon.setBackgroundResource(R.drawable.shape_radio_grey);
            relaCoupon.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        txtSingleGetcoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again when clicked, and only "1" reports the click, with this
                // bind's position and a fixed 0 as the last argument. A null listener makes the
                // click do nothing.
                if (couponModel.getStatus().equals("1")) {
                    if (clickListener != null) {
                        clickListener.setCouponClickListener(couponModel, position, 0);
                    }
                }

            }
        });
    }

}
