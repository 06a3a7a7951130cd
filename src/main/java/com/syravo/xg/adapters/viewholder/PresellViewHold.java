/*
 * Renders one row of a presale deposit order list and forwards its cancel and pay buttons to a
 * PresellAdapter.OnClickListener. bind stores the listener and the order so the two click methods
 * can hand that same order back. isCancelButton drives both the deposit wording and whether the
 * cancel button or the end-payment date is shown. The view fields are assigned by the subclass
 * after inflation and must exist before bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.PresellAdapter;
import com.syravo.xg.network.models.responses.DepositOrderListResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

public class PresellViewHold extends LinearLayout {
    TextView txtOrderCode;
    TextView txtStatus;
    ImageView ivProduct;
    TextView txtProductName;
    TextView txtProductDes;
    TextView txtProductCount;
    TextView txtPrice;
    TextView txtPriceNeed;
    TextView txtPayTimeEnd;
    TextView txtCancelOrder;
    TextView txtUnPay;
    LinearLayout ll_all;

    private Context mContext;
    PresellAdapter.OnClickListener onClickListener;
    DepositOrderListResponse depositOrderListResponse;


    public PresellViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public PresellViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void bind(DepositOrderListResponse orderListResponse, PresellAdapter.OnClickListener onClickListener, int pos) {
        this.onClickListener = onClickListener;
        this.depositOrderListResponse = orderListResponse;
        txtOrderCode.setText(orderListResponse.getSubDepositOrderCode());
        // Only the first row gets the bg_presell background. Other rows clear it explicitly,
        // because a reused view may still carry it from position 0.
        if (pos == 0) {
            ll_all.setBackgroundResource(R.drawable.bg_presell);
        } else
            ll_all.setBackground(null);
        // Optional texts are written only when non-empty.
        if (!TextUtils.isEmpty(orderListResponse.getTitleStr()))
            txtStatus.setText(orderListResponse.getTitleStr());
        if (!TextUtils.isEmpty(orderListResponse.getSkuPic()))
            ImageLoader.loadImage(orderListResponse.getSkuPic(), ivProduct, true);
        if (!TextUtils.isEmpty(orderListResponse.getProductName()))
            txtProductName.setText(orderListResponse.getProductName());
        if (!TextUtils.isEmpty(orderListResponse.getProductPropDesc()))
            txtProductDes.setText(orderListResponse.getProductPropDesc());
        txtProductCount.setText("x" + orderListResponse.getQuantity());
        // The line lists presale price, deposit, deduction and final payment, each formatted to
        // two decimals by Tool.formatPrice. Html.fromHtml renders the font tags, so the deposit
        // and final payment appear in red.
        StringBuffer buffer = new StringBuffer("");
        buffer.append("预售价¥" + Tool.formatPrice(orderListResponse.getSalePrice(), 2)).append(" 定金<font color='#ff6060'>¥" + Tool.formatPrice(orderListResponse.getDeposit(), 2) + "</font>").append(" 抵用¥" + Tool.formatPrice(orderListResponse.getDeductAmount(), 2)).append(" 尾款<font color='#ff6060'>¥" + Tool.formatPrice(orderListResponse.getEndPayment(), 2) + "</font>");
        txtPrice.setText(Html.fromHtml(buffer.toString()));
        buffer = new StringBuffer("");
        buffer.append("共" + orderListResponse.getQuantity() + "件商品");
        // With a cancel button the deposit is shown as pending, otherwise as paid. The pending
        // final payment follows in dark grey in both cases.
        if (orderListResponse.isCancelButton()) {
            buffer.append(" 定金待支付:¥" + Tool.formatPrice(orderListResponse.getDeposit(), 2));
        } else {
            buffer.append(" 定金已支付:¥" + Tool.formatPrice(orderListResponse.getDeposit(), 2));
        }
        buffer.append(" <font color='#333333'>尾款待支付¥" + Tool.formatPrice(orderListResponse.getEndPayment(), 2) + "</font>");
        txtPriceNeed.setText(Html.fromHtml(buffer.toString()));
        // The cancel button and the end-payment date are never shown together.
        if (orderListResponse.isCancelButton()) {
            txtPayTimeEnd.setVisibility(GONE);
            txtCancelOrder.setVisibility(VISIBLE);
        } else {
            // An empty date still overwrites the text, so a reused row never shows another order's
            // date.
            if (!TextUtils.isEmpty(orderListResponse.getEndPaymentDateStr())) {
                txtPayTimeEnd.setText(orderListResponse.getEndPaymentDateStr());
            } else
                txtPayTimeEnd.setText("");
            txtPayTimeEnd.setVisibility(VISIBLE);
            txtCancelOrder.setVisibility(GONE);
        }
    }

    /**
     * Both click handlers do nothing until bind has supplied a listener.
     */
    public void onClickCancelOrder() {
        if (onClickListener != null) {
            onClickListener.onCancelOrder(depositOrderListResponse);
        }
    }


    public void onClickUnPayOrder() {
        if (onClickListener != null) {
            onClickListener.onToPay(depositOrderListResponse);
        }
    }
}
