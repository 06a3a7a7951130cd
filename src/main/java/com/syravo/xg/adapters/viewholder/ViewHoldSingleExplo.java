/*
 * Fills one product row from either of two response types, which the two bind overloads handle the
 * same way: image, name, a sale price whose currency sign is drawn larger, a tag price, an
 * optional member price row, a self-managed badge and an out-of-stock marker. The view fields are
 * package-private and stay null until the subclass in this package assigns them after inflating
 * its layout, so bind must run only on an inflated instance. Clicking the row reports the product
 * to the listener. Clicking the member price row reports a fixed string to the same listener.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.network.models.responses.GetSingleBrokenCodeClearingActivityProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductProductResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class ViewHoldSingleExplo extends LinearLayout {

    private Context mContext;

    ImageView priductImg;
    TextView textView96;
    TextView textView97;
    MiddleLineTextView mMiddleLineTextView;
    TextView textView99;
    ImageView imageView44;

    RelativeLayout relaSvip;

    ImageView imgSvip;

    TextView tvSvipPrice;
    TextView tvManageSelf;

    public ViewHoldSingleExplo(Context context) {
        super(context);
        mContext = context;
    }

    public ViewHoldSingleExplo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    /**
     * Each view whose visibility depends on the item gets it set on both branches, so a recycled
     * row does not keep the member row, badge or stock marker state of the item bound before it.
     */
    public void bind(int position, GetSingleBrokenCodeClearingActivityProductResponse mProduct, FaultCode2ClearanceAdapterClickListener mFaultCode2ClearanceAdapterClickListener) {
        final GetSingleBrokenCodeClearingActivityProductResponse product = mProduct;
        final FaultCode2ClearanceAdapterClickListener adapterClickListener = mFaultCode2ClearanceAdapterClickListener;
        ImageLoader.loadImage(product.getProductPic(), priductImg);
        textView96.setText(product.getProductName());
        Spannable string = getSingMone("¥"+Tool.formatPrice(product.getSalePrice(),2));
        textView97.setText(string);
        mMiddleLineTextView.setText(Tool.formatPrice(product.getTagPrice(),2));
        // The member price row shows only when the price text is non-empty and parses, via
        // Double.valueOf, to a value above zero. Zero or a negative value hides it, and text that
        // is not a number throws NumberFormatException.
        if (TextUtils.isEmpty(product.getSvipSalePrice())) {
            relaSvip.setVisibility(View.GONE);
        } else {
            if (Double.valueOf(product.getSvipSalePrice()) > 0) {
                relaSvip.setVisibility(View.VISIBLE);
                imgSvip.setVisibility(View.VISIBLE);
                tvSvipPrice.setText("¥" + Tool.formatPrice(product.getSvipSalePrice(), 2));
            } else {
                relaSvip.setVisibility(View.GONE);
            }

        }
        // Only the exact string "1" shows the badge; null or any other value hides it, since
        // equals is called on the literal.
        if ("1".equals(product.getManageSelf())) {
            tvManageSelf.setVisibility(View.VISIBLE);
        } else {
            tvManageSelf.setVisibility(View.GONE);
        }
        // A stock sum of exactly zero shows the marker; any other value, negative included, hides
        // it.
        if (product.getStockSum() == 0) {
            imageView44.setVisibility(View.VISIBLE);
        } else {
            imageView44.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the space this view takes in the layout.
        textView99.setVisibility(View.INVISIBLE);
        // Listeners are replaced on every bind, and the final locals they capture make each click
        // report the item from the latest bind.
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                adapterClickListener.setOnViewClickListener(product);
            }
        });
        // Set even when the row is hidden; a GONE view receives no taps, so the string is only
        // sent while the member price shows.
        relaSvip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.setOnViewClickListener("TOSVIPPAGE");
            }
        });
    }

    /**
     * Sets index 0 to 14 density-independent pixels and leaves the rest at the view's own size, so
     * for "¥12.50" only "¥" changes. The text needs at least one character or setSpan throws,
     * which the callers meet by always prefixing "¥". INCLUSIVE_EXCLUSIVE lets text inserted at
     * the start join the span.
     */
    Spannable getSingMone(String text){
        Spannable sp = new SpannableString(text);
        sp.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * No code is shared between the two overloads, so a change to one has to be repeated in the
     * other.
     */
    public void bind(int position,GetSingleProductActivityProductProductResponse mProduct, FaultCode2ClearanceAdapterClickListener mFaultCode2ClearanceAdapterClickListener) {
        final GetSingleProductActivityProductProductResponse product = mProduct;
        final FaultCode2ClearanceAdapterClickListener adapterClickListener = mFaultCode2ClearanceAdapterClickListener;
        ImageLoader.loadImage(product.getProductPic(), priductImg);
        textView96.setText(product.getProductName());
        Spannable string = getSingMone("¥"+Tool.formatPrice(product.getSalePrice(),2));
        textView97.setText(string);
        mMiddleLineTextView.setText(Tool.formatPrice(product.getTagPrice(),2));
        if (TextUtils.isEmpty(product.getSvipSalePrice())) {
            relaSvip.setVisibility(View.GONE);
        } else {
            if (Double.valueOf(product.getSvipSalePrice()) > 0) {
                relaSvip.setVisibility(View.VISIBLE);
                imgSvip.setVisibility(View.VISIBLE);
                tvSvipPrice.setText("¥" + Tool.formatPrice(product.getSvipSalePrice(), 2));
            } else {
                relaSvip.setVisibility(View.GONE);
            }

        }
        if ("1".equals(product.getManageSelf())) {
            tvManageSelf.setVisibility(View.VISIBLE);
        } else {
            tvManageSelf.setVisibility(View.GONE);
        }
        if (product.getStockSum() == 0) {
            imageView44.setVisibility(View.VISIBLE);
        } else {
            imageView44.setVisibility(View.GONE);
        }
        textView99.setVisibility(View.INVISIBLE);
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                adapterClickListener.setOnViewClickListener(product);
            }
        });
        relaSvip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.setOnViewClickListener("TOSVIPPAGE");
            }
        });
    }

}
