/*
 * Binds one coupon row of a coupon dialog list: a section header, the coupon tag, the amount or
 * discount, usage and expiry texts, a claim button and a foldable limit description. Both bind
 * overloads unwrap a CouponSimpleView into couponInfo and render it the same way. They keep the
 * wrapper in object and the row index in position for the claim callback. The expand state lives
 * on couponInfo, so ivarrowClick and bind agree on it, and a rebound row keeps its folded or
 * expanded look. The view fields must be assigned and afterViews called before bind; the subclass
 * below does both after inflating.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.PreferentialDialogClickListener;
import com.syravo.xg.models.PreferentialDialogModel;
import com.syravo.xg.network.models.responses.CouponSimpleView;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.FolderTextView;

/**
 * 优惠券弹窗
 */
public class PreferentialDialogCouponHold extends LinearLayout {
    TextView couponTypename;
    TextView couponMoney;
    TextView preferentialInfo;
    TextView timeDescrip;
    TextView userIntent;
    ImageView ivarrow;
    LinearLayout llTitle;
    TextView tvTitle;
    TextView tvDescribe;
    FolderTextView foldertv;

    /**
     * Receives claim taps; while null, intentClick does nothing.
     */
    PreferentialDialogClickListener adapterClickListener;
    CouponSimpleView couponInfo; // 优惠券信息
    int position;
    /**
     * The wrapper passed to bind (ReceiveAbleCoupon or ReceivedCoupon), handed back unchanged to
     * the listener together with position.
     */
    Object object;


    public PreferentialDialogCouponHold(Context context) {
        super(context);
    }

    public PreferentialDialogCouponHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Flips the expand flag stored on couponInfo, then syncs the arrow's selected state and the
     * fold of foldertv to it. Needs a prior bind, since couponInfo is dereferenced without a null
     * check.
     */
    public void ivarrowClick() {
        couponInfo.setExpandDescription(!couponInfo.isExpandDescription());
        ivarrow.setSelected(couponInfo.isExpandDescription());
        foldertv.folderOrExpandTextview(couponInfo.isExpandDescription());
    }

    /**
     * Called once after the child views are found; keeps the arrow's visibility in step with each
     * change to foldertv's text.
     */
    public void afterViews() {
        foldertv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher can fire before any bind has set couponInfo, so it returns instead
                // of throwing.
                if (ivarrow == null || couponInfo == null || foldertv == null) {
                    return;
                }
                // The arrow is hidden only when the text is collapsed and foldertv reports no
                // overflow, so there is nothing to expand. INVISIBLE keeps its space so the row
                // does not shift. While expanded it stays visible so the user can fold again.
                if (!couponInfo.isExpandDescription() && !foldertv.isMoreLine()) {
                    ivarrow.setVisibility(INVISIBLE);
                } else {
                    ivarrow.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void bind(PreferentialDialogModel.ReceiveAbleCoupon o, int pos, int positionIndex, int totalSize, String type, PreferentialDialogClickListener clickListener) {
        this.adapterClickListener = clickListener;
        this.position = pos;
        this.couponInfo = o.getReceiveAbleCoupon();
        this.object = o;

        // The header appears only on the row whose pos equals positionIndex. Type "1" gives the
        // claimable-coupons title with no subtitle; any other value gives the received-coupons
        // title plus the usable-when-conditions-met note. type must not be null.
        if (positionIndex == position) {
            llTitle.setVisibility(VISIBLE);
            if (type.equals("1")) {
                tvTitle.setText("可领优惠券");
                tvDescribe.setVisibility(GONE);
            } else {
                tvDescribe.setVisibility(VISIBLE);
                tvTitle.setText("已领优惠券");
                tvDescribe.setText("(满足条件后可用于当前商品）");
            }
        } else
            llTitle.setVisibility(GONE);

        couponTypename.setText(couponInfo.getCouponTag());
        preferentialInfo.setText(couponInfo.getUseDesc());
        Spannable WordtoSpan;
        // Status "1" shows the red tap-to-claim label, "2" claimed and "3" sold out, both in grey;
        // getStatus must be non-null here.
        if (couponInfo.getStatus().equals("1")) {
            userIntent.setText("点击领取");
            userIntent.setBackgroundResource(R.drawable.shape_radio16_red);
        } else if (couponInfo.getStatus().equals("2")) {
            userIntent.setText("已领取");
            userIntent.setBackgroundResource(R.drawable.shape_radio16_bbbbbb);
        } else if (couponInfo.getStatus().equals("3")) {
            userIntent.setText("已抢光");
            userIntent.setBackgroundResource(R.drawable.shape_radio16_bbbbbb);
        }

        // couponInfo is already set above, so the TextWatcher from afterViews reads this row's
        // expand flag when this setText fires.
        foldertv.setText(couponInfo.getLimitDesc());
        foldertv.setFolderTextViewClickListener(() -> {
        });
        ivarrow.setSelected(couponInfo.isExpandDescription());
        foldertv.folderOrExpandTextview(couponInfo.isExpandDescription());

        // PreferentialType "1" means a fixed amount ending in 元; any other value means a discount
        // ending in 折. The last two characters, the space and the unit, get a 13dp size span. For
        // example, if formatPrice returns "10.00", text is "10.00 元" of length 8, and the span
        // covers indices 6 to 8.
        if (couponInfo.getPreferentialType().equals("1")) {
            String text = Tool.formatPrice(couponInfo.getDenomination(), 2) + " 元";
            WordtoSpan = new SpannableString(text);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(13, true), text.length() - 2, text.length(), 0);
        } else {
            String text = Tool.formatPrice(couponInfo.getDiscount(), 2) + " 折";
            WordtoSpan = new SpannableString(text);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(13, true), text.length() - 2, text.length(), 0);
        }
        couponMoney.setText(WordtoSpan);
        couponMoney.setText(WordtoSpan);
        userIntent.setVisibility(VISIBLE);
        couponTypename.setBackgroundResource(R.drawable.bg_coupon_list_item_coupon_type_name);
        couponMoney.setTextColor(getResources().getColor(R.color.color_ff5050));
        timeDescrip.setText("" + couponInfo.getExpiryDesc());

    }

    /**
     * Same rendering as the other overload, for an already received coupon; only the source of
     * couponInfo and the type of the stored wrapper differ.
     */
    public void bind(PreferentialDialogModel.ReceivedCoupon o, int pos, int positionIndex, int totalSize, String type, PreferentialDialogClickListener clickListener) {
        this.adapterClickListener = clickListener;
        this.position = pos;
        // Must be set before foldertv.setText below, for the same watcher reason as in the other
        // overload.
        this.couponInfo = o.getReceivedCoupon();
        this.object = o;

        if (positionIndex == position) {
            llTitle.setVisibility(VISIBLE);
            if (type.equals("1")) {
                tvTitle.setText("可领优惠券");
                tvDescribe.setVisibility(GONE);
            } else {
                tvDescribe.setVisibility(VISIBLE);
                tvTitle.setText("已领优惠券");
                tvDescribe.setText("(满足条件后可用于当前商品）");
            }
        } else
            llTitle.setVisibility(GONE);

        couponTypename.setText(couponInfo.getCouponTag());
        preferentialInfo.setText(couponInfo.getUseDesc());

        foldertv.setText(couponInfo.getLimitDesc());
        foldertv.setFolderTextViewClickListener(() -> {
        });
        ivarrow.setSelected(couponInfo.isExpandDescription());
        foldertv.folderOrExpandTextview(couponInfo.isExpandDescription());
        if (couponInfo.getStatus().equals("1")) {
            userIntent.setText("点击领取");
            userIntent.setBackgroundResource(R.drawable.shape_radio16_red);
        } else if (couponInfo.getStatus().equals("2")) {
            userIntent.setText("已领取");
            userIntent.setBackgroundResource(R.drawable.shape_radio16_bbbbbb);
        } else if (couponInfo.getStatus().equals("3")) {
            userIntent.setText("已抢光");
            userIntent.setBackgroundResource(R.drawable.shape_radio16_bbbbbb);
        }

        Spannable WordtoSpan;
        if (couponInfo.getPreferentialType().equals("1")) {
            String text = Tool.formatPrice(couponInfo.getDenomination(), 2) + " 元";
            WordtoSpan = new SpannableString(text);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(13, true), text.length() - 2, text.length(), 0);
        } else {
            String text = Tool.formatPrice(couponInfo.getDiscount(), 2) + " 折";
            WordtoSpan = new SpannableString(text);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(13, true), text.length() - 2, text.length(), 0);
        }
        couponMoney.setText(WordtoSpan);
        userIntent.setVisibility(VISIBLE);
        couponTypename.setBackgroundResource(R.drawable.bg_coupon_list_item_coupon_type_name);
        couponMoney.setTextColor(getResources().getColor(R.color.color_ff5050));
        timeDescrip.setText("" + couponInfo.getExpiryDesc());

    }

    /**
     * Only a claimable coupon (status "1") reports the tap; claimed and sold-out rows ignore it.
     * "1".equals tolerates a null status.
     */
    public void intentClick() {
        if ("1".equals(couponInfo.getStatus())) {
            if (adapterClickListener != null) {
                adapterClickListener.setCouponListClickListener(object, position);
            }
        }
    }

}
