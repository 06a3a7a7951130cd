/*
 * Bottom-anchored dialog fragment that shows either a promotion panel or up to three coupon slots,
 * depending on the type stored in its arguments. The constructor and setters write the type,
 * benefit text, time text and a copy of the coupon list into the arguments bundle. initData reads
 * them back when the view is built, so values set before showing are the ones the first draw uses.
 * refreshCoupon fills the three fixed slots from the list and wires their taps to the inherited
 * selectedCallBack; setListCoupon also calls it directly when the dialog is already on screen.
 */
package com.syravo.xg.views.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.syravo.xg.R;
import com.syravo.xg.base.BaseDialogFragment;
import com.syravo.xg.models.CouponActivityModel;
import com.syravo.xg.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class TrailerCouponDialog extends BaseDialogFragment<CouponActivityModel> {
    /**
     * Working list of coupons. initData replaces it with the list read from the arguments, and the
     * slot tap handlers index into it.
     */
    private List<CouponActivityModel> listCoupon = new ArrayList<>();
    /**
     * Each slot has a line container, a price text, a condition text, a status text and a
     * background layout, repeated for the first, second and third coupon.
     */
    LinearLayout lineFirst;
    LinearLayout lineSecond;
    LinearLayout lineThird;
    TextView txtPriceFirst;
    TextView txtContextFirst;
    TextView btnGetconponFirst;
    RelativeLayout relaFirstBg;
    TextView txtPriceSecond;
    TextView txtContextSecond;
    TextView btnGetconponSecond;
    RelativeLayout relaSecondBg;
    TextView txtPriceThird;
    TextView txtContextThird;
    TextView btnGetconponThird;
    RelativeLayout relaThirdBg;


    /**
     * For the system, which recreates the dialog with its arguments; the type, texts and coupons
     * live there so that they come back with it.
     */
    public TrailerCouponDialog() {
    }

    /**
     * Seeds the arguments with an empty list so initData always finds one under listCoupon, even
     * if setListCoupon is never called.
     */
    public TrailerCouponDialog(int type) {
        setArguments(new Bundle());
        getArguments().putInt("type", type);
        getArguments().putSerializable("listCoupon", new ArrayList<>());
    }

    /**
     * Shown only for type 0 and only when non-empty; otherwise the layout's own text stays.
     */
    public void setBenifit(String benifit) {
        getArguments().putString("benifit", benifit);
    }

    public void setTimeDescription(String timeDescription) {
        getArguments().putString("timeDescription", timeDescription);
    }

    /**
     * Stores a copy in the arguments so a recreated dialog sees the same coupons. It redraws the
     * slots at once only when the dialog is showing and attached; otherwise the next initData
     * picks up the copy in the arguments.
     */
    public void setListCoupon(List<CouponActivityModel> listCoupon) {
        this.listCoupon = listCoupon;
        getArguments().putSerializable("listCoupon", new ArrayList<>(listCoupon));
        if (getDialog() != null && getDialog().isShowing() && isAdded()) {
            refreshCoupon();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // -1 is the value of MATCH_PARENT; the height is 260dp converted to pixels for the current
        // screen.
        setWinSize(-1, SizeUtils.dp2px(260f));
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void initData(View view) {
        TextView title = view.findViewById(R.id.serviceTitle);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvBenifit = view.findViewById(R.id.tv_benifit);
        LinearLayout layoutPriceLeft = view.findViewById(R.id.ll_time);
        ImageView ivClose = view.findViewById(R.id.serviceCancle);
        LinearLayout layoutPriceRight = view.findViewById(R.id.ll_coupon);

        txtPriceFirst = view.findViewById(R.id.textView63);
        txtContextFirst = view.findViewById(R.id.textView64);
        btnGetconponFirst = view.findViewById(R.id.textView67);
        relaFirstBg = view.findViewById(R.id.relaFirstBg);
        lineFirst = view.findViewById(R.id.lineFirst);
        txtPriceSecond = view.findViewById(R.id.textView69);
        txtContextSecond = view.findViewById(R.id.textView70);
        btnGetconponSecond = view.findViewById(R.id.textView71);
        relaSecondBg = view.findViewById(R.id.relaSecondBg);
        lineSecond = view.findViewById(R.id.lineSecond);
        txtPriceThird = view.findViewById(R.id.textView73);
        txtContextThird = view.findViewById(R.id.textView74);
        btnGetconponThird = view.findViewById(R.id.textView75);
        relaThirdBg = view.findViewById(R.id.relaThirdBg);
        lineThird = view.findViewById(R.id.lineThird);

        // Reads the coupons back from the arguments, replacing the field, so the slots show the
        // arguments copy.
        listCoupon = (List<CouponActivityModel>) getArguments().getSerializable("listCoupon");
        tvTime.setText(getArguments().getString("timeDescription"));
        // Type 0 shows the promotion panel titled 促销 (promotion) and hides the coupon panel. Any
        // other value shows the coupon panel titled 优惠 (offer) and fills the slots.
        if (getArguments().getInt("type") == 0) {
            title.setText("促销");
            layoutPriceLeft.setVisibility(View.VISIBLE);
            layoutPriceRight.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(getArguments().getString("benifit"))) {
                tvBenifit.setText(getArguments().getString("benifit"));
            }
        } else {
            title.setText("优惠");
            layoutPriceRight.setVisibility(View.VISIBLE);
            layoutPriceLeft.setVisibility(View.GONE);
            refreshCoupon();
        }
        ivClose.setOnClickListener(v -> dismiss());
    }

    private void refreshCoupon() {
        // Slots past the list size become INVISIBLE rather than GONE, so they keep their space and
        // the row keeps its width. For example, two coupons fill the first two slots and leave the
        // third blank. A fourth coupon or any later one is never shown.
        if (listCoupon.size() >= 3) {
            lineFirst.setVisibility(View.VISIBLE);
            lineSecond.setVisibility(View.VISIBLE);
            lineThird.setVisibility(View.VISIBLE);
        } else if (listCoupon.size() == 2) {
            lineFirst.setVisibility(View.VISIBLE);
            lineSecond.setVisibility(View.VISIBLE);
            lineThird.setVisibility(View.INVISIBLE);
        } else if (listCoupon.size() == 1) {
            lineFirst.setVisibility(View.VISIBLE);
            lineSecond.setVisibility(View.INVISIBLE);
            lineThird.setVisibility(View.INVISIBLE);
        } else {
            lineFirst.setVisibility(View.INVISIBLE);
            lineSecond.setVisibility(View.INVISIBLE);
            lineThird.setVisibility(View.INVISIBLE);
        }

        if (listCoupon.size() >= 1) {
            CouponActivityModel couponModel = listCoupon.get(0);
            // The price text is ¥ followed by the money, and the condition reads 满 minimum 可用
            // (usable from the minimum). Both amounts go through Tool.formatPrice with 2 as its
            // second argument.
            String money = "¥" + Tool.formatPrice(couponModel.getMoney(), 2);
            String minimun = "满" + Tool.formatPrice(couponModel.getMinimum(), 2) + "可用";
            txtPriceFirst.setText(money);
            txtContextFirst.setText(minimun);
            // Status "0" shows the nowgetcommon text in colorTextG5 on the red background, "1"
            // shows the hasgetcommon text in grey on red, and any other value shows the
            // coupon_none text in grey on the grey background. equals is called on the status, so
            // it has to be non-null.
            if (couponModel.getMemberIsHasCouponType().equals("0")) {
                btnGetconponFirst.setText(R.string.nowgetcommon);
                btnGetconponFirst.setTextColor(getResources().getColor(R.color.colorTextG5));
                relaFirstBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_red_coupon, relaFirstBg.getContext().getTheme()));
            } else if (couponModel.getMemberIsHasCouponType().equals("1")) {
                btnGetconponFirst.setText(R.string.hasgetcommon);
                btnGetconponFirst.setTextColor(getResources().getColor(R.color.color_999999));
                relaFirstBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_red_coupon, relaFirstBg.getContext().getTheme()));
            } else {
                btnGetconponFirst.setText(R.string.coupon_none);
                btnGetconponFirst.setTextColor(getResources().getColor(R.color.color_999999));
                relaFirstBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_grey_coupon, relaFirstBg.getContext().getTheme()));
            }
        }
        // The second and third slots repeat the first slot's formatting for items 1 and 2.
        if (listCoupon.size() >= 2) {
            CouponActivityModel couponModel = listCoupon.get(1);
            String money = "¥" + Tool.formatPrice(couponModel.getMoney(), 2);
            String minimun = "满" + Tool.formatPrice(couponModel.getMinimum(), 2) + "可用";
            txtPriceSecond.setText(money);
            txtContextSecond.setText(minimun);
            if (couponModel.getMemberIsHasCouponType().equals("0")) {
                btnGetconponSecond.setText(R.string.nowgetcommon);
                btnGetconponSecond.setTextColor(getResources().getColor(R.color.colorTextG5));
                relaSecondBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_red_coupon, relaSecondBg.getContext().getTheme()));
            } else if (couponModel.getMemberIsHasCouponType().equals("1")) {
                btnGetconponSecond.setText(R.string.hasgetcommon);
                btnGetconponSecond.setTextColor(getResources().getColor(R.color.color_999999));
                relaSecondBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_red_coupon, relaSecondBg.getContext().getTheme()));
            } else {
                btnGetconponSecond.setText(R.string.coupon_none);
                btnGetconponSecond.setTextColor(getResources().getColor(R.color.color_999999));
                relaSecondBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_grey_coupon, relaSecondBg.getContext().getTheme()));
            }
        }
        if (listCoupon.size() >= 3) {
            CouponActivityModel couponModel = listCoupon.get(2);
            String money = "¥" + Tool.formatPrice(couponModel.getMoney(), 2);
            String minimun = "满" + Tool.formatPrice(couponModel.getMinimum(), 2) + "可用";
            txtPriceThird.setText(money);
            txtContextThird.setText(minimun);
            if (couponModel.getMemberIsHasCouponType().equals("0")) {
                btnGetconponThird.setText(R.string.nowgetcommon);
                btnGetconponThird.setTextColor(getResources().getColor(R.color.colorTextG5));
                relaThirdBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_red_coupon, relaThirdBg.getContext().getTheme()));
            } else if (couponModel.getMemberIsHasCouponType().equals("1")) {
                btnGetconponThird.setText(R.string.hasgetcommon);
                btnGetconponThird.setTextColor(getResources().getColor(R.color.color_999999));
                relaThirdBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_red_coupon, relaThirdBg.getContext().getTheme()));
            } else {
                btnGetconponThird.setText(R.string.coupon_none);
                btnGetconponThird.setTextColor(getResources().getColor(R.color.color_999999));
                relaThirdBg.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_grey_coupon, relaThirdBg.getContext().getTheme()));
            }
        }

        // Each refresh sets new listeners that replace the previous ones. Invisible slots receive
        // no touches, so get only runs for indexes the list holds. The model reaches
        // selectedCallBack only when canGetCoupon returns true.
        lineFirst.setOnClickListener(view -> {
            CouponActivityModel model = listCoupon.get(0);
            if (model.canGetCoupon()) {
                selectedCallBack.selected(model);
            }
        });
        lineSecond.setOnClickListener(view -> {
            CouponActivityModel model = listCoupon.get(1);
            if (model.canGetCoupon()) {
                selectedCallBack.selected(model);
            }
        });
        lineThird.setOnClickListener(view -> {
            CouponActivityModel model = listCoupon.get(2);
            if (model.canGetCoupon()) {
                selectedCallBack.selected(model);
            }
        });
    }


    @Override
    public int getLayoutID() {

        return R.layout.dialog_trailer_coupon;
    }

}
