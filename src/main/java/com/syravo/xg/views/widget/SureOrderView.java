/*
 * Shows one product row on an order confirmation screen, filling its child views from a
 * ProductMapList in bind. The view fields stay null until the subclass SureOrderView_ inflates the
 * layout and assigns them, so bind only works on an instance built that way. bind chooses an SVIP
 * card or the normal top row, then an out-of-stock or normal style. Each choice sets the
 * visibility of the views the other one shows, so a reused row does not keep stale state. The
 * freight controls call back into the adapter's listener.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.SureOrderAdapter;
import com.syravo.xg.models.ProductMapList;
import com.syravo.xg.models.ProductNostock;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

import java.util.List;

public class SureOrderView extends LinearLayout {
    /**
     * These fields are assigned by id in SureOrderView_.onViewChanged.
     */
    ImageView productImg;
    TextView productName;
    TextView productColor;
    TextView productNumber;
    TextView productMoney;
    RelativeLayout relaShowProduct;
    ImageView imageView22;
    TextView txtStockDes;
    ImageView imageView44;
    RelativeLayout relaItemTop;
    TextView txtFreightDes;
    ImageView imgQuestion;
    TextView txtDepositDes;

    public SureOrderView(Context context) {
        super(context);
    }

    public SureOrderView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    TextView tvBindSvip;
    RelativeLayout rlSvipMarking;
    ImageView ivSvipcard;
    TextView tvSvipcard;
    TextView tvSvipPrice;
    TextView tvSvipcardDes;

    /**
     * order and mListener are final because the click listeners created below capture them.
     */
    public void bind(final ProductMapList order, int position, int count, int totalProductCount, List<ProductNostock> nostock,
                     boolean isNostock, final SureOrderAdapter.HideProductListener mListener) {
        // An svipMarketing value of "2" swaps the normal top row for the SVIP card.
        if (!TextUtils.isEmpty(order.getSvipMarketing()) && order.getSvipMarketing().equals("2")) {//此商品支持SVIP
            relaItemTop.setVisibility(GONE);
            rlSvipMarking.setVisibility(VISIBLE);
            ImageLoader.loadImage(order.getSkuPic(), ivSvipcard);
            tvSvipcard.setText(order.getProductName());
            // Prices are shown with the yuan sign and formatted to two decimals by
            // Tool.formatPrice.
            tvSvipPrice.setText("¥" + Tool.formatPrice(order.getSalePrice(), 2));
            // The description is written when non-empty and cleared otherwise, so a reused view
            // does not keep its earlier text.
            if (!TextUtils.isEmpty(order.getSvipMarketingTip()))//紫色底纹描述
                tvSvipcardDes.setText(order.getSvipMarketingTip());
            else
                tvSvipcardDes.setText("");
        } else {
            // The non-SVIP branch reuses the same tip text on tvBindSvip.
            relaItemTop.setVisibility(VISIBLE);
            rlSvipMarking.setVisibility(GONE);
            if (!TextUtils.isEmpty(order.getSvipMarketingTip()))
                tvBindSvip.setText(order.getSvipMarketingTip());
            else
                tvBindSvip.setText("");
        }
        // Out-of-stock rows show the invalid reason in the primary color and the buy-limit text.
        // The freight text is INVISIBLE rather than GONE, so it keeps its space, and the question
        // icon and deposit line are hidden.
        if (isNostock) {
            relaItemTop.setBackgroundColor(getResources().getColor(R.color.color_fffffafa));
            productColor.setTextColor(getResources().getColor(R.color.colorPrimary));
            productColor.setText(order.getInvalidReason());
            txtStockDes.setVisibility(VISIBLE);
            txtStockDes.setText(order.getLimitBuyNum());
            txtFreightDes.setVisibility(View.INVISIBLE);
            imgQuestion.setVisibility(GONE);
            txtDepositDes.setVisibility(View.GONE);
        } else {
            // The normal style restores colors and visibility that the out-of-stock branch may
            // have changed on this view.
            txtFreightDes.setVisibility(VISIBLE);
            txtStockDes.setVisibility(View.INVISIBLE);
            productColor.setText(order.getProductPropdesc());
            productColor.setTextColor(getResources().getColor(R.color.color_999999));
            relaItemTop.setBackgroundColor(getResources().getColor(R.color.white));
            //免运费隐藏⚠️
            if (order.getFreightType().equals("1"))
                imgQuestion.setVisibility(GONE);
            else
                imgQuestion.setVisibility(View.VISIBLE);
            // A depositStatus of "1" shows the paid deposit and the deducted amount, the latter
            // colored red through Html.fromHtml.
            if ("1".equals(order.getDepositStatus())) {
                String mMoney = "已付定金" + Tool.formatPrice(order.getDepositSum(), 2) + " " + "抵用"
                        + "<font color='#ff5050'>" + Tool.formatPrice(order.getDeductAmountSum(), 2) + "</font>";
                txtDepositDes.setText(Html.fromHtml(mMoney));
                txtDepositDes.setVisibility(View.VISIBLE);
            } else {
                txtDepositDes.setVisibility(View.GONE);
            }
        }
        // These fields are set the same way whatever the branches above chose.
        ImageLoader.loadImage(order.getSkuPic(), productImg);
        productName.setText(order.getProductName());
        productNumber.setText("x" + order.getQuantity());
        productMoney.setText("¥" + Tool.formatPrice(order.getSalePrice(), 2));
        txtFreightDes.setText(order.getFreightName());
        // Tapping the freight text or the question icon opens the freight template only when
        // freightType is not "1", the free-shipping case.
        txtFreightDes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!order.getFreightType().equals("1"))
                    mListener.setFreightTemplate(order.getFreightTemplateId());
            }
        });
        // Same check and callback as the freight text listener.
        imgQuestion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!order.getFreightType().equals("1"))
                    mListener.setFreightTemplate(order.getFreightTemplateId());
            }
        });
    }

    public void setShowListener(OnClickListener showListener) {
    }
}
