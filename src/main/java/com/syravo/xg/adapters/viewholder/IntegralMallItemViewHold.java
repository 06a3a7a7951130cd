package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.IntegralMallModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

/**
 * Points mall product: picture, name, the points it takes, the price left to pay, and a sold-out
 * mark when no stock is left.
 */
public class IntegralMallItemViewHold extends LinearLayout {
    ImageView ivPorduct;
    TextView tvProductTitle;
    TextView tvIntegral;
    TextView tvSalePrice;
    ImageView ivStockEmpty;

    public IntegralMallItemViewHold(Context context) {
        super(context);
    }

    public IntegralMallItemViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(IntegralMallModel model) {
        ImageLoader.loadImage(model.getProductPic(), ivPorduct);
        tvProductTitle.setText(model.getProductName());
        tvIntegral.setText(model.getShowIntegral());
        tvSalePrice.setText("¥" + Tool.formatPrice(model.getDeductibleSalePrice(), 2));
        ivStockEmpty.setVisibility(model.getStockSum() <= 0 ? VISIBLE : GONE);
    }
}
