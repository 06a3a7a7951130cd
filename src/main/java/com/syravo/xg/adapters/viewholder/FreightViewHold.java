/*
 * Fills one product row from a ProductMapList with the image, name, property description, quantity
 * and price, while the stock, freight and question views are hidden and the top area gets a white
 * background.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.ProductMapList;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

public class FreightViewHold extends LinearLayout {

    RelativeLayout relaItemTop;
    ImageView imgQuestion;
    ImageView productImg;
    ImageView imageView44;
    TextView productName;
    TextView productNumber;
    TextView productMoney;
    TextView txtStockDes;
    TextView txtFreightDes;
    TextView productColor;
    public FreightViewHold(Context context) {
        super(context);
    }

    public FreightViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view fields must be assigned before bind, or each setter call throws
     * NullPointerException.
     */
    public void bind(ProductMapList productInfoBean) {
        txtFreightDes.setVisibility(View.GONE);
        txtStockDes.setVisibility(View.GONE);
        imgQuestion.setVisibility(View.GONE);
        productColor.setText(productInfoBean.getProductPropdesc());
        relaItemTop.setBackgroundColor(getResources().getColor(R.color.white));
        ImageLoader.loadImage(productInfoBean.getSkuPic(), productImg);
        productName.setText(productInfoBean.getProductName());
        // Quantity is prefixed with x, so 3 shows as x3; the sale price gets a ¥ prefix and two
        // decimals through Tool.formatPrice.
        productNumber.setText("x" + productInfoBean.getQuantity());
        productMoney.setText("¥" + Tool.formatPrice(productInfoBean.getSalePrice(), 2));

    }

}
