/*
 * Shows a row of three coupons and passes taps on claimable ones to a listener, using the same
 * scheme as the two-coupon row. One bind overload reads a CouponModel's CouponActivityModel list
 * and reports to a TrailerListener. The other reads a PreferentialCouponList of CouponSimpleView
 * items and reports to a PreferentialDialogClickListener, together with the row position and slot
 * index 0, 1 or 2. Both write into package-private view fields, which must be assigned after
 * inflation before bind runs.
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

public class TrailerCouponThirdVH extends LinearLayout {

    /**
     * The click handlers read this field at tap time, so a later bind's listener replaces the one
     * that earlier handlers would call.
     */
    private TrailerListener mTrailerListener;


    /**
     * Each slot has a price view, a condition view and a get-label view. All of them are null
     * until assigned after inflation, and bind uses them without checks.
     */
    TextView txtPriceFirst, txtContextFirst, btnGetconponFirst, txtPriceSecond, txtContextSecond, btnGetconponSecond, txtPriceThird, txtContextThird, btnGetconponThird;
    /**
     * These are the tap targets for the three slots. Every bind installs new listeners, which
     * drops the handlers for the previous coupons.
     */
    LinearLayout lineFirst, lineSecond, lineThird;

    /**
     * Of these, bind changes only the Bg layouts, switching each between the red and grey coupon
     * drawables.
     */
    RelativeLayout relaFirst,relaSecond,relaThrid,relaFirstBg,relaSecondBg,relaThirdBg;

    /**
     * Each handler checks this listener for null before calling, so a null listener leaves
     * preferential taps doing nothing.
     */
    PreferentialDialogClickListener adapterClickListener;

    public TrailerCouponThirdVH(Context context) {
        super(context);
    }

    public TrailerCouponThirdVH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs at least three entries in getCouponList(). With only two, get(2) throws
     * IndexOutOfBoundsException after the first two slots are already written, which leaves the
     * row partly updated. Entries after index 2 are ignored.
     */
    public void bind(final CouponModel model, int position, TrailerListener listener) {
        mTrailerListener = listener;
        final CouponActivityModel couponModel = model.getCouponList().get(0);
        // The price gets a ¥ prefix, and the minimum spend is wrapped in 满…可用. Both values pass
        // through Tool.formatPrice with 2.
        txtPriceFirst.setText("¥" + Tool.formatPrice(couponModel.getMoney(), 2));
        txtContextFirst.setText("满" + Tool.formatPrice(couponModel.getMinimum(), 2) + "可用");
        // For example, type "0" shows nowgetcommon in colorPrimary on the red background, "1"
        // shows hasgetcommon in grey on red, and any other string, such as "2", shows coupon_none
        // in grey on grey. A null type throws NullPointerException.
        if (couponModel.getMemberIsHasCouponType().equals("0")) {//0可以领取，1不可领取已领取，其他不可领取未领取
           btnGetconponFirst.setText(R.string.nowgetcommon);
            btnGetconponFirst.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        } else if (couponModel.getMemberIsHasCouponType().equals("1")) {
            btnGetconponFirst.setText(R.string.hasgetcommon);
            btnGetconponFirst.setTextColor(getResources().getColor(R.color.color_999999));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            btnGetconponFirst.setText(R.string.coupon_none);
            btnGetconponFirst.setTextColor(getResources().getColor(R.color.color_999999));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        // The second and third slots apply the same mapping to entries 1 and 2, each writing to
        // its own views and background.
        final CouponActivityModel couponModel1 = model.getCouponList().get(1);
        txtPriceSecond.setText("¥" + Tool.formatPrice(couponModel1.getMoney(), 2));
        txtContextSecond.setText("满" + Tool.formatPrice(couponModel1.getMinimum(), 2) + "可用");
        if (couponModel1.getMemberIsHasCouponType().equals("0")) {
            btnGetconponSecond.setText(R.string.nowgetcommon);
            btnGetconponSecond.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else if(couponModel1.getMemberIsHasCouponType().equals("1")) {
            btnGetconponSecond.setText(R.string.hasgetcommon);
            btnGetconponSecond.setTextColor(getResources().getColor(R.color.color_999999));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            btnGetconponSecond.setText(R.string.coupon_none);
            btnGetconponSecond.setTextColor(getResources().getColor(R.color.color_999999));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        final CouponActivityModel couponModel2 = model.getCouponList().get(2);
        txtPriceThird.setText("¥" + Tool.formatPrice(couponModel2.getMoney(), 2));
        txtContextThird.setText("满" + Tool.formatPrice(couponModel2.getMinimum(), 2) + "可用");
        if (couponModel2.getMemberIsHasCouponType().equals("0")) {
            btnGetconponThird.setText(R.string.nowgetcommon);
            btnGetconponThird.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaThirdBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else if(couponModel2.getMemberIsHasCouponType().equals("1")) {
            btnGetconponThird.setText(R.string.hasgetcommon);
            btnGetconponThird.setTextColor(getResources().getColor(R.color.color_999999));
            relaThirdBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            btnGetconponThird.setText(R.string.coupon_none);
            btnGetconponThird.setTextColor(getResources().getColor(R.color.color_999999));
            relaThirdBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        // Forwarding depends on canGetCoupon(), not on the type string that chose the label.
        // mTrailerListener is called without a check, so a null listener throws on the first tap
        // that qualifies.
        lineFirst.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponModel.canGetCoupon()) {
                            mTrailerListener.setCouponClickListener(couponModel);
                        }
                    }
                }
        );

        lineSecond.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponModel1.canGetCoupon()) {
                            mTrailerListener.setCouponClickListener(couponModel1);
                        }
                    }
                }
        );

        lineThird.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponModel2.canGetCoupon()) {
                            mTrailerListener.setCouponClickListener(couponModel2);
                        }
                    }
                }
        );
    }

    /**
     * Fills the same three slots from CouponSimpleView data. The condition line is getUseDesc() as
     * given, and status "1" means claimable, "2" means already claimed, and anything else means
     * unavailable.
     */
    public void bind(PreferentialDialogModel.PreferentialCouponList model, final int position, PreferentialDialogClickListener listener) {
        adapterClickListener = listener;
        // As in the other overload, a list with fewer than three entries throws at a later get,
        // after the earlier slots have been written.
        final CouponSimpleView couponModel = model.getPreferentialCouponList().get(0);
        txtPriceFirst.setText("¥" + Tool.formatPrice(couponModel.getDenomination(), 2));
        txtContextFirst.setText(couponModel.getUseDesc());
        // For example, status "1" shows nowgetcommon in colorPrimary on red, "2" shows
        // hasgetcommon in grey on red, and "0" shows coupon_none on grey. A null status throws
        // NullPointerException.
        if (couponModel.getStatus().equals("1")) {//1可以领取，2不可领取已领取，其他不可领取未领取
           btnGetconponFirst.setText(R.string.nowgetcommon);
            btnGetconponFirst.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        } else if (couponModel.getStatus().equals("2")) {
            btnGetconponFirst.setText(R.string.hasgetcommon);
            btnGetconponFirst.setTextColor(getResources().getColor(R.color.color_999999));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            btnGetconponFirst.setText(R.string.coupon_none);
            btnGetconponFirst.setTextColor(getResources().getColor(R.color.color_999999));
            relaFirstBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        final CouponSimpleView couponModel1 = model.getPreferentialCouponList().get(1);
        txtPriceSecond.setText("¥" + Tool.formatPrice(couponModel1.getDenomination(), 2));
        txtContextSecond.setText(couponModel1.getUseDesc());
        if (couponModel1.getStatus().equals("1")) {
            btnGetconponSecond.setText(R.string.nowgetcommon);
            btnGetconponSecond.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else if(couponModel1.getStatus().equals("2")) {
            btnGetconponSecond.setText(R.string.hasgetcommon);
            btnGetconponSecond.setTextColor(getResources().getColor(R.color.color_999999));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            btnGetconponSecond.setText(R.string.coupon_none);
            btnGetconponSecond.setTextColor(getResources().getColor(R.color.color_999999));
            relaSecondBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }
        // The third slot is written to the Third views and relaThirdBg.
        final CouponSimpleView couponModel2 = model.getPreferentialCouponList().get(2);
        txtPriceThird.setText("¥" + Tool.formatPrice(couponModel2.getDenomination(), 2));
        txtContextThird.setText(couponModel2.getUseDesc());
        if (couponModel2.getStatus().equals("1")) {
            btnGetconponThird.setText(R.string.nowgetcommon);
            btnGetconponThird.setTextColor(getResources().getColor(R.color.colorPrimary));
            relaThirdBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else if(couponModel2.getStatus().equals("2")) {
            btnGetconponThird.setText(R.string.hasgetcommon);
            btnGetconponThird.setTextColor(getResources().getColor(R.color.color_999999));
            relaThirdBg.setBackground(getResources().getDrawable(R.drawable.bg_red_coupon));
        }else {
            btnGetconponThird.setText(R.string.coupon_none);
            btnGetconponThird.setTextColor(getResources().getColor(R.color.color_999999));
            relaThirdBg.setBackground(getResources().getDrawable(R.drawable.bg_grey_coupon));
        }

        // A tap is forwarded only when the status is "1", which matches the claimable label. The
        // listener receives the coupon, the row position captured at bind time and slot index 0.
        lineFirst.setOnClickListener(new OnClickListener() {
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

        lineSecond.setOnClickListener(new OnClickListener() {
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

        lineThird.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Slot index 2 marks the third coupon. Because position is final, each
                        // handler keeps the row it was bound with.
                        if (couponModel2.getStatus().equals("1")) {
                            if (adapterClickListener != null) {
                                adapterClickListener.setCouponClickListener(couponModel2,position,2);
                            }
                        }
                    }
                }
        );
    }
}
