/*
 * Shows one item of the daily recommended goods list. The subclass binds the image, name,
 * description, price, struck-through tag price and profit views after inflation, and bind then
 * copies one product bean into them.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;

/**
 * 每日好货—推荐列表ViewHold
 */
public class GoodRecommendationViewHold extends LinearLayout {

    ImageView ivPordct;

    TextView tvProductName;

    TextView tvProductDec;

    TextView tvPrice;

    MiddleLineTextView tvMidPrice;

    LinearLayout llGoods;

    TextView tvProfitMoney;

    private Context mContext;

    public GoodRecommendationViewHold(Context context) {
        super(context);
        mContext=context;
    }

    public GoodRecommendationViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }


    /**
     * Must run after the views are bound, or every setText fails on a null field. Each text view
     * is either filled or reset to empty, so binding a view again never leaves text from the
     * previous product.
     */
    public void bind(final GetGoodEveryDayProductListDataBean data, int poisiton){
        ImageLoader.loadImage(data.getProductPic(),ivPordct);
        if (!TextUtils.isEmpty(data.getProductName()))
            tvProductName.setText(data.getProductName());
        else
            tvProductName.setText("");

        if (!TextUtils.isEmpty(data.getRecommendRemarks()))
            tvProductDec.setText(data.getRecommendRemarks());
        else
            tvProductDec.setText("");

        // The sale price gets a ¥ prefix and is formatted by Tool.formatPrice with 2 as its second
        // argument. An empty price shows nothing rather than a bare ¥.
        if (!TextUtils.isEmpty(data.getSalePrice()))
            tvPrice.setText("¥"+ Tool.formatPrice(data.getSalePrice(),2));
        else
            tvPrice.setText("");

        if (!TextUtils.isEmpty(data.getTagPrice())){
            tvMidPrice.setText(Tool.formatPrice(data.getTagPrice(),2));
        }else {
            tvMidPrice.setText("");
        }

        if (!TextUtils.isEmpty(data.getSpreadAmountStr()))
            tvProfitMoney.setText(data.getSpreadAmountStr());
        else
            tvProfitMoney.setText("");
    }

}
